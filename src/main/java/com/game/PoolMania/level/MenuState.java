/*
 * Holds three Marker buttons and two flags; construction resets the static scrollDistance, which
 * GameScreen.tick grows each frame up to 2400.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.play.Marker;

public final class MenuState {

	final Marker[] buttons = new Marker[3];
	
	public boolean active = false;
	
	boolean pressed = false;
	
	public static float scrollDistance = 0.0f;
	
	public MenuState() {
		
		scrollDistance = 0.0f;
		for (int i = 0; i < 3; i++) {
			
			buttons[i] = new Marker();
		}
	}
}
