/*
 * Feeds hand-built MotionEvents to a TouchDispatcher and records each pointer its handler receives
 * as action@x,y. The expected list holds one down for each finger, a move for each finger, an up
 * only for the lifted finger, and nothing for the cancel. The numbers are MotionEvent's DOWN 0, UP
 * 1 and MOVE 2.
 */
package com.game.PoolMania.input;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** What the dispatcher hands on of the window's touch events: a record for each pointer that acts. */
@RunWith(RobolectricTestRunner.class)
public class TouchDispatcherTest {

	private final TouchDispatcher dispatcher = new TouchDispatcher();
	private final List<String> seen = new ArrayList<>();

	/**
	 * Each x,y pair becomes one pointer whose id is its index, so ids stay the same across events.
	 */
	private void send(int action, float... xy) {
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent e = MotionEvent.obtain(0, 0, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		dispatcher.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void eachActingPointerIsRecordedOnceAndACancelNotAtAll() {
		dispatcher.reset();
		dispatcher.addHandler(p -> seen.add(p.action + "@" + (int) p.posX + "," + (int) p.posY));
		send(MotionEvent.ACTION_DOWN, 10, 20);
		// Pointer index 1, shifted into the action, marks the second finger as the one going down.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40);
		send(MotionEvent.ACTION_MOVE, 11, 21, 31, 41);
		// the first finger lifts while the second stays down
		send(MotionEvent.ACTION_POINTER_UP, 11, 21, 31, 41);
		send(MotionEvent.ACTION_CANCEL, 31, 41);
		dispatcher.dispatchPending();
		assertEquals(List.of("0@10,20", "0@30,40", "2@11,21", "2@31,41", "1@11,21"), seen);
	}
}
