/*
 * Stand-in for libGDX's Box2D binding (com.badlogic.gdx.physics.box2d): only the members the game
 * calls, typed on the engine's Vector2; the simulation itself runs in org.jbox2d (on the class path).
 */
package com.badlogic.gdx.physics.box2d;

/**
 * Collision filtering: fixtures of one positive group always collide, of one negative group never;
 * otherwise each one's mask must hold the other's category.
 */
public class Filter {
	public int categoryBits = 0x0001;
	public int maskBits = 0xFFFF;
	public int groupIndex = 0;
}
