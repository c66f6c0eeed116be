package com.dalretec.gbd.camera;

import com.dalretec.gbd.math.Vector2;

/**
 * Viewport
 *
 * The main view over the virtual screen: its vertical offset (16.16 fixed point), zoom, the number
 * of draw layers and the depth given to full-screen overlays.
 */
public final class Viewport {

	/** Draw layers 0 to layers - 1; the game draws on 0 to 5. */
	public int layers = 6;

	public int depth = 0;

	private int y = 0;

	private final Vector2 zoom = new Vector2(1f, 1f);

	public int getY() {
		return y;
	}

	public Vector2 getZoom() {
		return zoom;
	}
}
