/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

/** Told when two fixtures of a World start and stop touching (sensors included). */
public interface ContactListener {
	void beginContact (Contact contact);

	void endContact (Contact contact);
}
