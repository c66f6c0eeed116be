package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;

/**
 * Pixmap
 *
 * Pixels in memory: a Bitmap and the colour that fill() paints.
 */
public final class Pixmap {

	private final Bitmap bitmap;

	private int color;

	public Pixmap(int width, int height, Bitmap.Config format) {
		this(Bitmap.createBitmap(width, height, format));
	}

	public Pixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setColor(Color c) {
		color = c.toArgb();
	}

	public void fill() {
		bitmap.eraseColor(color);
	}

	public Bitmap.Config getFormat() {
		return bitmap.getConfig();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
