/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/** What World.createBody needs to make a body: its type and its position. */
public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC), KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC), DynamicBody(
			org.jbox2d.dynamics.BodyType.DYNAMIC);

		final org.jbox2d.dynamics.BodyType box2dType;

		BodyType (org.jbox2d.dynamics.BodyType box2dType) {
			this.box2dType = box2dType;
		}
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
}
