/*
 * Buffers Android touch input into a fixed ring of reusable TouchPoint slots and later replays it
 * to one listener. onTouchEvent folds each pointer change into DOWN, UP or MOVE, using a decoding
 * path chosen by API level, and advances writeIndex. dispatchPending walks readIndex up to
 * writeIndex and hands each point to the latched handler. reset must run before anything is
 * recorded, since it is the only place that sets enabled; it also empties the ring and the
 * listener list.
 */
package com.game.PoolMania.input;

import android.os.Build;
import android.view.MotionEvent;

import com.dalretec.gbd.utils.ObjectArray;

public final class TouchDispatcher {

	private static final int MAX_QUEUED_EVENTS = 40;
	private static final int INITIAL_HANDLER_CAPACITY = 20;

	/**
	 * Stays false until reset, so earlier touches are dropped.
	 */
	private boolean enabled = false;

	private int readIndex;
	private int writeIndex;

	private ObjectArray queue;
	/**
	 * Latched from the first listener by dispatchPending and kept until reset.
	 */
	private TouchListener handler;

	/**
	 * Slots are overwritten in place by set, so no allocation happens per touch.
	 */
	private TouchPoint[] pointBuffer;
	private int sdkVersion;

	public TouchDispatcher() {
		queue = new ObjectArray(INITIAL_HANDLER_CAPACITY);

		pointBuffer = new TouchPoint[MAX_QUEUED_EVENTS];

		for (int i = 0; i < MAX_QUEUED_EVENTS; i++) {
			pointBuffer[i] = new TouchPoint();
		}

		// Build.VERSION.SDK holds the API level as a string; it picks the decoding branch in
		// onTouchEvent.
		sdkVersion = Integer.parseInt(Build.VERSION.SDK);
	}

	public final void reset() {
		enabled = true;
		readIndex = 0;
		writeIndex = 0;

		handler = null;

		// Nulls slots up to size so removed listeners are not kept reachable from the backing
		// array.
		ObjectArray queue = this.queue;
		Object[] items = queue.items;
		int size = queue.size;
		for (int i = 0; i < size; i++) {
			items[i] = null;
		}
		queue.size = 0;
	}

	/**
	 * Only the entry at index 0 is ever read, when dispatchPending latches a handler.
	 */
	public final void addHandler(TouchListener listener) {
		queue.add(listener);
	}

	public final boolean onTouchEvent(MotionEvent event) {

		if (enabled) {
			// Levels 5 to 7 match the unmasked action against fixed per-index constants; 8 and up
			// mask it and compare the pointer index with getActionIndex.
			if (sdkVersion >= 5) {
				if (sdkVersion >= 8)
				{
					final int numPointers = event.getPointerCount();
					final int action = event.getAction();
					for (int index = 0; index < numPointers; index++) {
						final int id = event.getPointerId(index);
						final float posX = event.getX(index);
						final float posY = event.getY(index);

						// Pointer down and up fold into plain DOWN and UP, so listeners only ever
						// see DOWN, UP and MOVE. Each pointer that is recorded takes a slot of its
						// own; other actions, such as a cancel, record nothing.
						switch (action & MotionEvent.ACTION_MASK) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_POINTER_DOWN:
								// Only the pointer that goes down is pressed; the others are held.
								if (index != event.getActionIndex()) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_DOWN, posX, posY);
								break;
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_POINTER_UP:
								if (index != event.getActionIndex()) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_UP, posX, posY);
								break;
							case MotionEvent.ACTION_MOVE:
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_MOVE, posX, posY);
								break;
							default:
								continue;
						}
						nextWriteSlot();
					}
				}
				else
				{
					final int numPointers = event.getPointerCount();
					final int action = event.getAction();
					for (int index = 0; index < numPointers; index++) {
						final int id = event.getPointerId(index);
						final float posX = event.getX(index);
						final float posY = event.getY(index);

						// Each pointer press or release case records only the pointer at the index
						// that case names, e.g. index 1 for the second-pointer constants, while a
						// plain MOVE records every pointer.
						switch (action) {
							case MotionEvent.ACTION_DOWN:
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_DOWN, posX, posY);
								break;
							case MotionEvent.ACTION_POINTER_2_DOWN:
								if(index != 1) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_DOWN, posX, posY);
								break;
							case 517:
								if(index != 2) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_DOWN, posX, posY);
								break;
							case MotionEvent.ACTION_UP:
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_UP, posX, posY);
								break;
							case MotionEvent.ACTION_POINTER_2_UP:
								if(index != 1) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_UP, posX, posY);
								break;
							case 518:
								if(index != 2) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_UP, posX, posY);
								break;
							case MotionEvent.ACTION_MOVE:
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_MOVE, posX, posY);
								break;
							case MotionEvent.ACTION_POINTER_1_DOWN:
								if(index != 0) continue;
								pointBuffer[writeIndex].set(0, MotionEvent.ACTION_DOWN, posX, posY);
								break;
							case MotionEvent.ACTION_POINTER_1_UP:
								if(index != 0) continue;
								pointBuffer[writeIndex].set(id, MotionEvent.ACTION_UP, posX, posY);
								break;
							default:
								continue;
						}
						nextWriteSlot();
					}
				}
				
			} 
			else {
				// --- Single-pointer fallback for SDK levels below 5
				pointBuffer[writeIndex].set(0, event.getAction(), event.getX(), event.getY());
				
				// The raw action is stored as is, without folding, as pointer 0.
				nextWriteSlot();
			}
		}

		// Reports the event consumed even while disabled.
		return true;
	}

	/** Moves the write pointer on to the next ring slot, once per recorded pointer. */
	private void nextWriteSlot() {
		++writeIndex;
		// Worked: writeIndex 39 steps to 40 and wraps to 0.
		if (writeIndex >= MAX_QUEUED_EVENTS) {
			writeIndex = 0;
		}
	}

	/**
	 * Delivers points in write order; with no handler and an empty list, points are passed over
	 * and lost.
	 */
	public final void dispatchPending() {
		// --- Process through our queue
		while (readIndex != writeIndex) {
			TouchPoint p = pointBuffer[readIndex];

			if (handler != null) {
				handler.handle(p);
			} else {
				// --- The first registered listener receives all events until reset
				if (queue.size > 0) {
					TouchListener h = (TouchListener) queue.get(0);
					// The listener's boolean result is ignored.
					h.handle(p);
					handler = h;
				}
			}
			
			// --- Inc read ptr
			++readIndex;
			if (readIndex >= MAX_QUEUED_EVENTS) {
				readIndex = 0;
			}
		}
	}

	/**
	 * Removes the first identical reference only; a handler already latched keeps receiving points
	 * until reset.
	 */
	public final void removeHandler(final TouchListener listener) {
		ObjectArray queue = this.queue;
		Object[] items = queue.items;
		int size = queue.size;
		for (int i = 0; i < size; i++) {
			if (items[i] == listener) {
				queue.removeIndex(i);
				break;
			}
		}
	}
}
