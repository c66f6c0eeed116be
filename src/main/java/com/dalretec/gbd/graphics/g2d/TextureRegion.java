package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.Texture;

/**
 * TextureRegion
 *
 * A rectangle of one image (a frame of image/sprite.act) with its pivot, measured from the
 * rectangle's top-left. texture is set when the images are loaded.
 */
public final class TextureRegion {

	public Texture texture;

	/** The index of the image that holds the region (image/&lt;index&gt;.png). */
	final int imageIndex;

	private final int regionX;

	private final int regionY;

	private final int regionWidth;

	private final int regionHeight;

	private final int pivotX;

	private final int pivotY;

	TextureRegion(int imageIndex, int x, int y, int width, int height, int pivotX, int pivotY) {
		this.imageIndex = imageIndex;
		this.regionX = x;
		this.regionY = y;
		this.regionWidth = width;
		this.regionHeight = height;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	public int getRegionX() {
		return regionX;
	}

	public int getRegionY() {
		return regionY;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public int getPivotX() {
		return pivotX;
	}

	public int getPivotY() {
		return pivotY;
	}
}
