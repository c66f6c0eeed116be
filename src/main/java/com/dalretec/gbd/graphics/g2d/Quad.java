package com.dalretec.gbd.graphics.g2d;

import android.graphics.Bitmap;

import com.dalretec.gbd.graphics.Pixmap;
import com.dalretec.gbd.graphics.texture.Texture;

/**
 * Quad
 *
 * A textured rectangle at the batch's origin with its own colour, e.g. the fade's full-screen
 * overlay. Type 1 is a textured quad.
 */
public final class Quad {

	private int type;

	private int width;

	private int height;

	private int layer;

	private int depth;

	private boolean visible;

	private float red = 1f;

	private float green = 1f;

	private float blue = 1f;

	private float alpha = 1f;

	private Texture texture;

	public void setType(int type) {
		this.type = type;
	}

	/** Sizes the quad and gives it a texture of that size; layer and depth (16.16) place it. */
	public void setup(int width, int height, int layer, int depth) {
		this.width = width;
		this.height = height;
		this.layer = layer;
		this.depth = depth;
		if (texture == null || texture.getWidth() != width || texture.getHeight() != height) {
			texture = new Texture(new Pixmap(width, height, Bitmap.Config.ARGB_8888));
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public Texture getTexture() {
		return texture;
	}

	public void draw(SpriteBatch batch) {
		if (!visible || type != 1) {
			return;
		}
		batch.setColor(red, green, blue, alpha);
		batch.draw(texture, 0, 0, 0, 0, width, height);
	}
}
