/*
 * Turns a shot force and an aim offset into a trajectory. It computes a power and a pitch angle,
 * then splits them into an x value and a velocity along the aim direction.
 */
package com.game.PoolMania.play;

public final class ShotPath {
	// Reference distance for the pitch angle
	private static float maxRadius = (float) (133.0 / Math.sin(0.8726646304130554));

	// Output trajectory
	public float x;
	public float y;
	public float vx;
	public float vy;

	public final void reset() {
		x = 0.0F;
		y = 0.0F;
		vx = 0.0F;
		vy = 0.0F;
	}

	// Computes a trajectory from force, aim offset and pivot height
	public final void computeTrajectory(float force, float dx, float dy, float pivotY) {
		// Force 1 gives 50 and force 0 gives 0.
		float tirPower = (float) (50.0 * (1.0 - Math.sin(1.5707964F * (1.0F - force))));
		// Offset 0 gives pitch π/2, so cueDistance and the velocity are 0. An offset longer than
		// maxRadius gives NaN.
		double pitch = Math.PI - Math.acos(Math.pow(dx * dx + dy * dy, 0.5) / maxRadius);
		float ballSpeed = (float) (tirPower * Math.sin(pitch));
		float cueDistance = (float) (tirPower * Math.cos(pitch));

		x = (float) (Math.sin(pitch) * ballSpeed);
		y = pivotY;
		double angle = Math.atan2(dy, dx);
		vx = (float) (cueDistance * Math.cos(angle));
		vy = (float) (Math.sin(angle) * cueDistance);
		vx /= 0.30725f;
		vy /= 0.30725f;
	}
}
