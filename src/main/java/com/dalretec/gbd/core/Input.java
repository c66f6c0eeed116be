package com.dalretec.gbd.core;

import android.view.MotionEvent;

/**
 * Input
 *
 * The engine's touch gate: after reset() the rest of the current gesture is dropped, and touches
 * pass again from the next finger down.
 */
public final class Input {

	private boolean dropGesture;

	public void reset() {
		dropGesture = true;
	}

	/** Whether the event goes on to the game. */
	public boolean accept(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dropGesture = false;
		}
		return !dropGesture;
	}
}
