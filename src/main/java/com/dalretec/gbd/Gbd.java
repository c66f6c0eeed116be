package com.dalretec.gbd;

import com.dalretec.gbd.camera.Viewport;
import com.dalretec.gbd.graphics.Graphics;

/**
 * Gbd
 *
 * The engine's own globals: the renderer (the same object as Engine.graphics) and the view.
 */
public final class Gbd {

	public static Graphics graphics;

	public static Viewport view;

	private Gbd() {
	}
}
