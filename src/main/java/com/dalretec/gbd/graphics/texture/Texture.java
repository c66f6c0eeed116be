package com.dalretec.gbd.graphics.texture;

import android.graphics.Bitmap;

import com.dalretec.gbd.graphics.Pixmap;

/**
 * Texture
 *
 * An image that the sprite batch draws from; its data is a Pixmap.
 */
public final class Texture {

	private Pixmap data;

	public Texture(Pixmap data) {
		this.data = data;
	}

	public int getWidth() {
		return data.getBitmap().getWidth();
	}

	public int getHeight() {
		return data.getBitmap().getHeight();
	}

	public Pixmap getTextureData() {
		return data;
	}

	/** Replaces the texture's pixels with the pixmap's. */
	public void load(Pixmap pixmap) {
		this.data = pixmap;
	}

	public Bitmap getBitmap() {
		return data.getBitmap();
	}
}
