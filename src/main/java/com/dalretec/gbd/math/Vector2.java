/*
 * A mutable pair of float coordinates; both set methods return this, so calls can be chained.
 */
package com.dalretec.gbd.math;

/**
 * Vector2
 *
 * A 2D vector with public float coordinates.
 */
public class Vector2 {

	public float x;

	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 v) {
		return set(v.x, v.y);
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Squared length without the square root: for (3, 4) it gives 25, where len gives 5.
	 */
	public float len2() {
		return x * x + y * y;
	}
}
