package com.dalretec.gbd.math;

import java.util.Random;

/**
 * MathUtils
 *
 * The engine's shared random number generator.
 */
public final class MathUtils {

	public static final Random random = new Random();

	private MathUtils() {
	}
}
