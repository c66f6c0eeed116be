package com.badlogic.gdx.physics.box2d;

public enum BodyType {
	StaticBody(0), KinematicBody(1), DynamicBody(2);
	private int value;

	/**
	 * getValue() returns the code given here, which matches the ordinal: 0, 1, 2.
	 */
	private BodyType (int value) {
		this.value = value;
	}
	
	public final int getValue () {
		return this.value;
	}
}
