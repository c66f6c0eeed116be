package com.dalretec.gbd.graphics;

import android.view.View;

/**
 * Screen
 *
 * Maps view pixels to the virtual screen (480 x 800, y down) that the view is stretched over.
 */
public final class Screen {

	private final View view;

	public Screen(View view) {
		this.view = view;
	}

	public float toGameX(float x) {
		int width = view.getWidth();
		return width > 0 ? x * Graphics.WIDTH / width : x;
	}

	public float toGameY(float y) {
		int height = view.getHeight();
		return height > 0 ? y * Graphics.HEIGHT / height : y;
	}
}
