/*
 * Holds the step-2 cue slider fraction and eased pixel offset that Tutorial sets.
 */
package com.game.PoolMania.tutorial;

public final class CueSlider {

	final Tutorial screen;
	
	float fraction;
	int offsetPixels;
	
	public CueSlider(Tutorial screen) {
		this.screen = screen;
	}
}
