/*
 * Interface with a single method that takes no arguments and returns a float.
 */
package com.badlogic.gdx.physics.box2d;

public interface j {
	public float a();
}
