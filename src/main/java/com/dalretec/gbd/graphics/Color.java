/*
 * Mutable colour whose set() returns the instance for chaining; toArgb() rounds it to the Android
 * int form, which hashCode reuses.
 */
package com.dalretec.gbd.graphics;

/**
 * Color
 *
 * An RGBA colour with float components from 0 to 1.
 */
public final class Color {

	public static final Color WHITE = new Color(1f, 1f, 1f, 1f);

	public static final Color BLACK = new Color(0f, 0f, 0f, 1f);

	public float r;

	public float g;

	public float b;

	public float a;

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	/** The colour as an Android ARGB int. */
	public int toArgb() {
		// Each component is scaled by 255 and rounded, so 0.5 becomes 128.
		return android.graphics.Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Color)) {
			return false;
		}
		Color c = (Color) o;
		return c.r == r && c.g == g && c.b == b && c.a == a;
	}

	@Override
	public int hashCode() {
		// Colours that are equal give the same ARGB int, so this agrees with equals.
		return toArgb();
	}
}
