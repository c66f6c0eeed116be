package com.dalretec.gbd.utils;

/**
 * InputLock
 *
 * While locked (a fade is running), the application drops touch events.
 */
public final class InputLock {

	private static volatile boolean locked;

	private InputLock() {
	}

	public static void lock() {
		locked = true;
	}

	public static void unlock() {
		locked = false;
	}

	public static boolean isLocked() {
		return locked;
	}
}
