package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/**
 * A point belonging to a {@link Manifold}.
 */
public final class ManifoldPoint {
	public final Vector2 localPoint;
	public float normalImpulse;
	public float tangentImpulse;
	public int contactId;
	
	private Manifold manifold;

	public ManifoldPoint (Manifold manifold) {
		this.manifold = manifold;
		localPoint = new Vector2();
		contactId = 0;
	}
	
	@Override
	public final String toString () {
		// Prints contactId first, labelled as the id, then localPoint, normalImpulse and tangentImpulse in order.
		return "id: " + contactId + ", " + localPoint + ", " + normalImpulse + ", " + tangentImpulse;
	}
}
