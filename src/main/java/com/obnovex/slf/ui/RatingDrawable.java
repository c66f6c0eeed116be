package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.obnovex.slf.drawables.BitmapDrawableLoader;

public class RatingDrawable extends Drawable {
	/**
	 * The star rating level. A level above its rounded value is displayed
	 * with a half star.
	 */
	private float level;

	/**
	 * Holder for the empty star icon.
	 */
	private Drawable emptyStar;

	/**
	 * Holder for half star icon.
	 */
	private Drawable halfStar;

	/**
	 * Holder for full star icon.
	 */
	private Drawable fullStar;

	/**
	 * Width of a single star.
	 */
	private int starWidth;

	/**
	 * Height of a single star.
	 */
	private int starHeight;

	/**
	 * Prepares the <code>RatingDrawable</code>.
	 * 
	 * @param level
	 *            The rating level
	 * @param ctx
	 *            Context object
	 */
	public RatingDrawable(float level, Context ctx) {
		super();
		this.level = level;

		// Load the icon of the empty icon
		emptyStar = BitmapDrawableLoader.getDrawable(ctx, 44);

		// Load the icon of the half star
		halfStar = BitmapDrawableLoader.getDrawable(ctx, 43);

		// Load the icon of the full star
		fullStar = BitmapDrawableLoader.getDrawable(ctx, 42);

		// Store the width of the icon image
		starWidth = fullStar.getIntrinsicWidth();

		// Store the height of the icon image
		starHeight = fullStar.getIntrinsicHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		// We round the number of the full filled stars and prepare counters
		int maxLevel = Math.round(level);
		int levelCounter = 0;

		// Calculates the draw bounds
		Rect b = getBounds();
		int left = b.left;

		// Draw the level base image
		while (levelCounter < maxLevel) {
			fullStar.setBounds(left, b.top, left + starWidth, b.bottom);
			fullStar.draw(canvas);
			left += starWidth;

			++levelCounter;
		}

		// If we have decimal levels left draw the half star
		if (level > maxLevel) {
			halfStar.setBounds(left, b.top, left + starWidth, b.bottom);
			halfStar.draw(canvas);
			left += starWidth;

			++levelCounter;
		}

		// Fill the empty stars according to the left levels
		int emptyStars = 5 - levelCounter;
		while (emptyStars > 0) {
			// Empty stars use their own intrinsic height, while full and half stars stretch to the
			// bounds' height.
			emptyStar.setBounds(left, b.top, left + starWidth, b.top
					+ emptyStar.getIntrinsicHeight());
			emptyStar.draw(canvas);
			left += starWidth;

			--emptyStars;
		}

	}

	@Override
	public int getIntrinsicHeight() {
		// The size is taken from the full-star icon. The other icons are assumed to share its
		// width.
		return starHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		// Always room for five stars, matching the five slots draw fills.
		return starWidth * 5;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
	}

}
