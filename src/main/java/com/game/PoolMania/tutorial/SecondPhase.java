package com.game.PoolMania.tutorial;

/**
 * Holds only the owning screen. Stage 1 setup and drawing reach the screen's fields through it.
 */
public final class SecondPhase
{
	final GameScreen screen;
	public SecondPhase(GameScreen screen) {
		this.screen = screen;
	}
}
