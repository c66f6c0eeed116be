/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/** A circle with a radius, centred at a position in the body's frame (the origin by default). */
public class CircleShape extends Shape {
	private float radius;
	private final Vector2 position = new Vector2();

	public void setRadius (float radius) {
		this.radius = radius;
	}

	/** The position is copied, so the caller may reuse its vector. */
	public void setPosition (Vector2 position) {
		this.position.set(position);
	}

	@Override
	org.jbox2d.collision.shapes.Shape toBox2D () {
		org.jbox2d.collision.shapes.CircleShape circle = new org.jbox2d.collision.shapes.CircleShape();
		circle.m_radius = radius;
		circle.m_p.set(position.x, position.y);
		return circle;
	}
}
