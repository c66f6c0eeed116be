/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

/** A collision shape; Body.createFixture turns it into a new jbox2d shape each time. */
public abstract class Shape {
	abstract org.jbox2d.collision.shapes.Shape toBox2D ();

	/** Releases the shape once its fixtures are made; the jbox2d shapes hold no native memory. */
	public void dispose () {
	}
}
