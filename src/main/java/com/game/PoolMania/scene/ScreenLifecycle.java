/*
 * A Scene with enter and exit hooks, which GameScreen.setScene calls in order.
 */
package com.game.PoolMania.scene;

public interface ScreenLifecycle extends Scene {
	void enter();

	void exit();
}
