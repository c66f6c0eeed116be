package com.game.PoolMania.play;

import com.game.PoolMania.input.TouchListener;
import com.game.PoolMania.input.TouchPoint;

public final class TouchTracker implements TouchListener {
	// Event counts per state
	private int downCount;
	private int upCount;
	private int moveCount;

	// Last event coordinates
	public int downX, downY;
	public int moveX, moveY;
	public int upX, upY;

	private Object payload;

	public TouchTracker() {
		reset();
		// reset() leaves payload alone, hence the separate clear.
		payload = null;
	}

	// Clears counts and last event coordinates
	public final void reset() {
		downCount = 0;
		upCount = 0;
		moveCount = 0;
		downX = 0;
		downY = 0;
		moveX = 0;
		moveY = 0;
		upX = 0;
		upY = 0;
	}

	// Stores an opaque payload to read back later
	public final void setPayload(Object obj) {
		payload = obj;
	}

	// Receives a touch event from the input dispatcher
	@Override
	public final boolean handle(TouchPoint pt) {
		// Actions: 0 down, 1 up, 2 move. Axes are rotated, so posX 100 and posY 300 store (300,
		// 380).
		switch (pt.action) {
		case 0:
			++downCount;
			downX = (int) pt.posY;
			downY = (int) (480.0f - pt.posX);
			break;
		case 1:
			++upCount;
			upX = (int) pt.posY;
			upY = (int) (480.0f - pt.posX);
			break;
		case 2:
			++moveCount;
			moveX = (int) pt.posY;
			moveY = (int) (480.0f - pt.posX);
			break;
		}

		// Counts only grow until reset(), so hasDown() stays true after the first down. Every
		// event is reported handled, unknown actions included.
		return true;
	}

	// Clears the stored payload
	public final void clearPayload() {
		payload = null;
	}

	// Returns the stored payload
	public final Object getPayload() {
		return payload;
	}

	// True if at least one DOWN event has been recorded
	public final boolean hasDown() {
		return downCount > 0;
	}

	// True if at least one MOVE event has been recorded
	public final boolean hasMove() {
		return moveCount > 0;
	}

	// True if at least one UP event has been recorded
	public final boolean hasUp() {
		return upCount > 0;
	}
}
