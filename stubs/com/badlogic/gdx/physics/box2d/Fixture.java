/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

/** A shape attached to a body; its user data is kept on the jbox2d fixture. */
public class Fixture {
	/** Set by Body.createFixture; a pooled Fixture made by the constructor alone has none. */
	org.jbox2d.dynamics.Fixture fixture;

	/** The address is not used: Body.createFixture attaches the jbox2d fixture. */
	protected Fixture (Body body, long address) {
	}

	public void setUserData (Object userData) {
		fixture.setUserData(userData);
	}

	public Object getUserData () {
		return fixture.getUserData();
	}

	public void setRestitution (float restitution) {
		fixture.setRestitution(restitution);
	}
}
