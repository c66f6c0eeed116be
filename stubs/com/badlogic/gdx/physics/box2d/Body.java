/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;
import java.util.List;

/**
 * A rigid body of a World. Positions and velocities are handed out as new vectors, never as the
 * body's own state, so a caller may keep or change them.
 */
public class Body {
	private final World world;
	/** Set by World.createBody; a pooled Body made by the constructor alone has none. */
	org.jbox2d.dynamics.Body body;
	private final ArrayList<Fixture> fixtureList = new ArrayList<Fixture>();

	/** The address is not used: World.createBody attaches the jbox2d body. */
	protected Body (World world, long address) {
		this.world = world;
	}

	public Fixture createFixture (FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		// A new jbox2d shape and filter per call, so the caller may change and reuse its def.
		fixtureDef.shape = def.shape.toBox2D();
		fixtureDef.density = def.density;
		fixtureDef.friction = def.friction;
		fixtureDef.restitution = def.restitution;
		fixtureDef.isSensor = def.isSensor;
		fixtureDef.filter.categoryBits = def.filter.categoryBits;
		fixtureDef.filter.maskBits = def.filter.maskBits;
		fixtureDef.filter.groupIndex = def.filter.groupIndex;
		Fixture fixture = new Fixture(this, 0);
		fixture.fixture = body.createFixture(fixtureDef);
		fixtureList.add(fixture);
		world.fixtures.put(fixture.fixture, fixture);
		return fixture;
	}

	public List<Fixture> getFixtureList () {
		return fixtureList;
	}

	public void setUserData (Object userData) {
		body.setUserData(userData);
	}

	public Object getUserData () {
		return body.getUserData();
	}

	public void setTransform (float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	public float getAngle () {
		return body.getAngle();
	}

	public Vector2 getPosition () {
		Vec2 position = body.getPosition();
		return new Vector2(position.x, position.y);
	}

	public Vector2 getLinearVelocity () {
		Vec2 velocity = body.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	public void setLinearVelocity (float vx, float vy) {
		body.setLinearVelocity(new Vec2(vx, vy));
	}

	public float getAngularVelocity () {
		return body.getAngularVelocity();
	}

	public void setAngularVelocity (float omega) {
		body.setAngularVelocity(omega);
	}

	public void setAwake (boolean awake) {
		body.setAwake(awake);
	}

	public boolean isAwake () {
		return body.isAwake();
	}

	public void setActive (boolean active) {
		body.setActive(active);
	}

	public boolean isActive () {
		return body.isActive();
	}

	public void setBullet (boolean bullet) {
		body.setBullet(bullet);
	}

	public void setFixedRotation (boolean fixedRotation) {
		body.setFixedRotation(fixedRotation);
	}

	public void setLinearDamping (float damping) {
		body.setLinearDamping(damping);
	}

	public void setAngularDamping (float damping) {
		body.setAngularDamping(damping);
	}

	public BodyDef.BodyType getType () {
		for (BodyDef.BodyType type : BodyDef.BodyType.values()) {
			if (type.box2dType == body.getType()) return type;
		}
		return null;
	}
}
