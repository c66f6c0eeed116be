/*
 * Enumerates four shape kinds, Circle, Polygon, Edge and Chain, in this ordinal order.
 */
package com.badlogic.gdx.physics.box2d;

public enum ShapeType {
	Circle, Polygon, Edge, Chain
}
