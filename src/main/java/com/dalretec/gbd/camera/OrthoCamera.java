package com.dalretec.gbd.camera;

import android.graphics.Matrix;

import com.dalretec.gbd.math.Vector;

/**
 * OrthoCamera
 *
 * A 2D camera over a y-up world: combined maps world points to the y-down virtual screen, with
 * position at the viewport's centre.
 */
public final class OrthoCamera {

	public final Vector position = new Vector();

	public final Matrix combined = new Matrix();

	private int viewportWidth;

	private int viewportHeight;

	public OrthoCamera(int width, int height) {
		setViewport(width, height);
	}

	public void setViewport(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	public void update() {
		combined.setScale(1f, -1f);
		combined.postTranslate(viewportWidth / 2f - position.x, viewportHeight / 2f + position.y);
	}
}
