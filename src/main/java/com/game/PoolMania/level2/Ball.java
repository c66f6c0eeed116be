package com.game.PoolMania.level2;

public final class Ball {
	/**
	 * Defaults are id 0, a position at the origin and not special.
	 */
	Ball() {
		ballId = 0;
		x = 0.0f;
		y = 0.0f;
		isSpecial = false;
	}
	
	/**
	 * Always builds a non-special ball.
	 */
	public Ball(int ballId, float x, float y) {
		this.ballId = ballId;
		this.x = x;
		this.y = y;
		this.isSpecial = false;
	}
	
	Ball(int ballId, float x, float y, boolean isSpecial) {
		this.ballId = ballId;
		this.x = x;
		this.y = y;
		this.isSpecial = isSpecial;
	}
	
	/** id from 1 to 15 */
	public int ballId;
	/** x position of ball center */
	public float x;
	/** y position of ball center */
	public float y;
	/** if ball is special */
	public boolean isSpecial;
}
