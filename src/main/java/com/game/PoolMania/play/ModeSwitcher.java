package com.game.PoolMania.play;

import com.game.PoolMania.physics.PhysicsBall;

/**
 * One instance of each mode is built up front. Switching reuses them after reset().
 */
public final class ModeSwitcher {
	// Mode instances
	private com.game.PoolMania.mode.TriangleMode idleMode;
	private com.game.PoolMania.mode.TimedMode shotMode;
	private com.game.PoolMania.mode.ShotMode resultMode;

	// Owner screen
	private GameScreen owner;

	// Current active mode
	com.game.PoolMania.mode.GameMode current;

	// Current mode id
	public int mode;

	ModeSwitcher(GameScreen owner) {
		this.owner = owner;
		idleMode = new com.game.PoolMania.mode.TriangleMode(this.owner);
		shotMode = new com.game.PoolMania.mode.TimedMode(this.owner);
		resultMode = new com.game.PoolMania.mode.ShotMode(this.owner);
		current = idleMode;
	}

	// Notifies the current mode that the shot has finished
	public final void stopCurrent() {
		current.onShotFinished();
	}

	// Switches to a different mode
	final void setMode(int m) {
		mode = m;
		// An unknown id is stored in mode, but current stays unchanged and is not reset.
		switch (mode) {
		case 0:
			current = idleMode;
			current.reset();
			break;
		case 1:
			current = shotMode;
			current.reset();
			break;
		case 2:
			current = resultMode;
			current.reset();
			break;
		}
	}

	// Passes a ball to the current mode
	public final void applyInput(PhysicsBall ball) {
		current.onHit(ball);
	}

	// Switches to the result mode and loads the given level
	public final void showResult(int level) {
		// loadLevel runs after setMode's reset of resultMode.
		setMode(2);
		resultMode.loadLevel(level);
	}
}
