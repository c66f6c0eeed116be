/*
 * Mutable record of one pointer's id, action and position, refilled in place by set as
 * TouchDispatcher recycles its ring slots.
 */
package com.game.PoolMania.input;

public final class TouchPoint {

	public float posX = 0.0f;
	public float posY = 0.0f;

	private int  pointerId = 0;
	public int   action = 0;

	public final void set(int pointerId, int action, float x, float y) {
		this.pointerId = pointerId;
		this.action = action;
		this.posX = x;
		this.posY = y;
	}
}
