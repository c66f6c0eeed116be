/*
 * Enumerates three manifold kinds, Circle, FaceA and FaceB, in this ordinal order.
 */
package com.badlogic.gdx.physics.box2d;

public enum ManifoldType {
	Circle, FaceA, FaceB
}
