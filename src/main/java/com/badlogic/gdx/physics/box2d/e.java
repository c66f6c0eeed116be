package com.badlogic.gdx.physics.box2d;

public enum e {
	StaticBody(0), KinematicBody(1), DynamicBody(2);
	private int d;

	/**
	 * a() returns the code given here, which matches the ordinal: 0, 1, 2.
	 */
	private e (int d) {
		this.d = d;
	}
	
	public final int a () {
		return this.d;
	}
}
