/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

/** A contact between two fixtures, as handed to the ContactListener. */
public class Contact {
	private final World world;
	private final org.jbox2d.dynamics.contacts.Contact contact;

	Contact (World world, org.jbox2d.dynamics.contacts.Contact contact) {
		this.world = world;
		this.contact = contact;
	}

	public Fixture getFixtureA () {
		return world.fixtures.get(contact.getFixtureA());
	}

	public Fixture getFixtureB () {
		return world.fixtures.get(contact.getFixtureB());
	}
}
