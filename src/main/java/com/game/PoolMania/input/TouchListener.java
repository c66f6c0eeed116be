/*
 * Callback that receives each buffered point from TouchDispatcher.dispatchPending, which ignores
 * the boolean result.
 */
package com.game.PoolMania.input;

public interface TouchListener {
	public abstract boolean handle(TouchPoint point);
}
