/*
 * Latches Back key presses and releases into pending fields. advance then copies them into the
 * fields that isUpPressed and getUpKeyCode read, and clears the pending ones. A release therefore
 * stays visible until the following advance. Other keys are ignored.
 */
package com.game.PoolMania.input;

import android.view.KeyEvent;

public final class KeyStateTracker {

	private int  pendingUp;
	private int  pendingUpKeyCode;
	private int  upHeld;
	private int  upKeyCode;

	private int  pendingDown;
	private int  pendingDownKeyCode;
	private int  downHeld;
	private int  downKeyCode;

    public KeyStateTracker() {
    	reset();
    }

    public final void reset() {
		// -1 marks no event and 1 a recorded one; key code 0 goes with -1.
		downHeld = -1;
		downKeyCode = 0;
		pendingDown = -1;
		pendingDownKeyCode = 0;

		upHeld = -1;
		upKeyCode = 0;
		pendingUp = -1;
		pendingUpKeyCode = 0;
    }

    public final boolean onKeyDown(KeyEvent event) {
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		pendingDown = 1;
    		pendingDownKeyCode = event.getKeyCode();
    	}
    	
    	// Returns false even for Back, so the key is reported as unhandled.
    	return false;
    }

    public final boolean onKeyUp(KeyEvent event) {
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		pendingUp = 1;
    		pendingUpKeyCode = event.getKeyCode();
    	}
    	
    	return false;
    }

    public final void advance() {
		downHeld = pendingDown;
		downKeyCode = pendingDownKeyCode;
		pendingDown = -1;
		pendingDownKeyCode = 0;

		upHeld = pendingUp;
		upKeyCode = pendingUpKeyCode;
		pendingUp = -1;
		pendingUpKeyCode = 0;
    }

    public final boolean isUpPressed() {
		return (upHeld == 1);
    }
    
    public final int getUpKeyCode() {
    	return upKeyCode;
    }
}
