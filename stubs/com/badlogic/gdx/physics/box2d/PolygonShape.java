/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * A convex polygon in the body's frame. The vertices may come in either winding: jbox2d builds the
 * convex hull, which puts them counter-clockwise.
 */
public class PolygonShape extends Shape {
	private Vec2[] vertices = new Vec2[0];

	/** The vertices are copied, so the caller may reuse its array. */
	public void set (Vector2[] vertices) {
		this.vertices = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			this.vertices[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
	}

	@Override
	org.jbox2d.collision.shapes.Shape toBox2D () {
		org.jbox2d.collision.shapes.PolygonShape polygon = new org.jbox2d.collision.shapes.PolygonShape();
		polygon.set(vertices, vertices.length);
		return polygon;
	}
}
