package com.dalretec.gbd.graphics.g2d;

/**
 * Sprite
 *
 * One submitted frame draw: its atlas region, position (y-down virtual screen), sort depth, colour,
 * scale, rotation (batch sense), flips and draw mode (0 whole region, 1 the source rectangle).
 */
public final class Sprite {

	public int depth;

	public float x;

	public float y;

	public int regionIndex;

	public float red = 1f;

	public float green = 1f;

	public float blue = 1f;

	public float alpha = 1f;

	public boolean flipX;

	public boolean flipY;

	public int drawMode;

	public boolean perspective;

	public float scaleX = 1f;

	public float scaleY = 1f;

	public float rotation;

	public int srcX;

	public int srcY;

	public int srcWidth;

	public int srcHeight;
}
