package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/**
 * A point belonging to a {@link Manifold}.
 */
public final class c {
	public final Vector2 a;
	public float b;
	public float c;
	public int d;
	
	private Manifold e;

	public c (Manifold manifold) {
		this.e = manifold;
		a = new Vector2();
		d = 0;
	}
	
	@Override
	public final String toString () {
		// Prints d first, labelled as the id, then a, b and c in order.
		return "id: " + d + ", " + a + ", " + b + ", " + c;
	}
}
