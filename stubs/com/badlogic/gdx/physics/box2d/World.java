/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.common.Vec2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * A physics world. Bodies are listed in creation order, including inactive ones, and contacts are
 * reported to the listener with the wrapper fixtures.
 */
public class World {
	final org.jbox2d.dynamics.World world;
	/** Maps each jbox2d fixture to the wrapper that createFixture returned for it. */
	final IdentityHashMap<org.jbox2d.dynamics.Fixture, Fixture> fixtures = new IdentityHashMap<org.jbox2d.dynamics.Fixture, Fixture>();
	private final ArrayList<Body> bodies = new ArrayList<Body>();
	private ContactListener listener;

	public World (Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact (org.jbox2d.dynamics.contacts.Contact contact) {
				if (listener != null) listener.beginContact(new Contact(World.this, contact));
			}

			@Override
			public void endContact (org.jbox2d.dynamics.contacts.Contact contact) {
				if (listener != null) listener.endContact(new Contact(World.this, contact));
			}

			@Override
			public void preSolve (org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold oldManifold) {
			}

			@Override
			public void postSolve (org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {
			}
		});
	}

	public void setContactListener (ContactListener listener) {
		this.listener = listener;
	}

	public Body createBody (BodyDef def) {
		org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = def.type.box2dType;
		bodyDef.position.set(def.position.x, def.position.y);
		Body body = new Body(this, 0);
		body.body = world.createBody(bodyDef);
		bodies.add(body);
		return body;
	}

	public void step (float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public void clearForces () {
		world.clearForces();
	}

	public Iterator<Body> getBodies () {
		return bodies.iterator();
	}
}
