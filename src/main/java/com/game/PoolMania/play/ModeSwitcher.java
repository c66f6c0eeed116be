package com.game.PoolMania.play;

import com.game.PoolMania.physics.PhysicsBall;

/**
 * One instance of each mode is built up front. Switching reuses them after reset().
 */
public final class ModeSwitcher {
	// Mode instances
	private com.game.PoolMania.mode.TriangleMode triangleMode;
	private com.game.PoolMania.mode.TimedMode timedMode;
	private com.game.PoolMania.mode.ShotMode shotMode;

	// Owner screen
	private GameScreen owner;

	// Current active mode
	com.game.PoolMania.mode.GameMode current;

	// Current mode id
	public int mode;

	ModeSwitcher(GameScreen owner) {
		this.owner = owner;
		triangleMode = new com.game.PoolMania.mode.TriangleMode(this.owner);
		timedMode = new com.game.PoolMania.mode.TimedMode(this.owner);
		shotMode = new com.game.PoolMania.mode.ShotMode(this.owner);
		current = triangleMode;
	}

	// Notifies the current mode that the shot has finished
	public final void stopCurrent() {
		current.onShotFinished();
	}

	// Switches to a different mode
	final void setMode(int id) {
		mode = id;
		// An unknown id is stored in mode, but current stays unchanged and is not reset.
		switch (mode) {
		case 0:
			current = triangleMode;
			current.reset();
			break;
		case 1:
			current = timedMode;
			current.reset();
			break;
		case 2:
			current = shotMode;
			current.reset();
			break;
		}
	}

	// Passes a pocketed ball to the current mode
	public final void ballPocketed(PhysicsBall ball) {
		current.onHit(ball);
	}

	// Switches to the shot mode and loads the given level
	public final void startShotLevel(int level) {
		// loadLevel runs after setMode's reset of shotMode.
		setMode(2);
		shotMode.loadLevel(level);
	}
}
