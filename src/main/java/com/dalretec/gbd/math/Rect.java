package com.dalretec.gbd.math;

/**
 * Rect
 *
 * An integer rectangle given by its edges.
 */
public final class Rect {

	public int left;

	public int right;

	public int top;

	public int bottom;
}
