package com.dalretec.gbd.math;

/**
 * Vector
 *
 * A 3D vector with public float coordinates (the ray's origin and direction, the camera position).
 */
public class Vector {

	public float x;

	public float y;

	public float z;

	public Vector set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector set(Vector v) {
		return set(v.x, v.y, v.z);
	}

	/** Scales the vector to length 1; a zero vector stays zero. */
	public Vector normalize() {
		float len2 = x * x + y * y + z * z;
		if (len2 != 0f && len2 != 1f) {
			float inv = (float) (1.0 / Math.sqrt(len2));
			x *= inv;
			y *= inv;
			z *= inv;
		}
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
