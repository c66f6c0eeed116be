package com.dalretec.gbd.utils;

/**
 * Cleanup
 *
 * Frees what start-up left behind once the game has set itself up.
 */
public final class Cleanup {

	private Cleanup() {
	}

	public static void run() {
		System.gc();
	}
}
