package com.game.PoolMania.scene;

/**
 * A scene gets one update call per frame, plus a notification when the game is paused.
 */
public interface Scene {

	void onPause();
	
	/**
	 * 
	 * @param tpf seconds
	 */
	void update(float tpf);
}
