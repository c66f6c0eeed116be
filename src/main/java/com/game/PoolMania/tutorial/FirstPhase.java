/*
 * Holds only a back-reference that Tutorial uses in step 0.
 */
package com.game.PoolMania.tutorial;

public final class FirstPhase {

	final Tutorial screen;

	public FirstPhase(Tutorial screen)
	{
		this.screen = screen;
	}
}
