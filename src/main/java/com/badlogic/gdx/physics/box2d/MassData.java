package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

public final class MassData {
	/**
	 * center is final, so callers update this Vector2 in place instead of reassigning it.
	 */
	public final Vector2 center = new Vector2();
	public float mass;
	public float I;
}
