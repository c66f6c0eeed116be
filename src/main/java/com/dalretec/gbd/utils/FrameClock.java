package com.dalretec.gbd.utils;

import android.os.SystemClock;

/**
 * FrameClock
 *
 * Measures the time between frames on the system's uptime clock.
 */
public final class FrameClock {

	private static long lastMillis = -1;

	private FrameClock() {
	}

	/**
	 * Seconds since the previous call; the first call, and a call on a clock that started again
	 * below the previous reading, return 0.
	 */
	public static float getDelta() {
		long now = SystemClock.uptimeMillis();
		float delta = (lastMillis < 0 || now < lastMillis) ? 0f : (now - lastMillis) / 1000f;
		lastMillis = now;
		return delta;
	}
}
