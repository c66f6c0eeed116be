package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

public final class m {
	/**
	 * b is final, so callers update this Vector2 in place instead of reassigning it.
	 */
	public final Vector2 b = new Vector2();
	public float a;
	public float c;
}
