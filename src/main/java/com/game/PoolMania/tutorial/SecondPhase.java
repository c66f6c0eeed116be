/*
 * Holds only a back-reference that Tutorial uses in step 1.
 */
package com.game.PoolMania.tutorial;

public final class SecondPhase
{
	final Tutorial screen;
	public SecondPhase(Tutorial screen) {
		this.screen = screen;
	}
}
