package com.dalretec.gbd.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dalretec.gbd.graphics.texture.Texture;

/**
 * SpriteBatch
 *
 * Draws texture regions on a Canvas. Positions are y-up; the projection matrix, applied at
 * begin(), maps them to the canvas (see OrthoCamera). Rotation is in degrees, counter-clockwise.
 */
public final class SpriteBatch {

	private final Canvas canvas;

	private final Matrix projection = new Matrix();

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final Rect src = new Rect();

	private final RectF dst = new RectF();

	public SpriteBatch(Canvas canvas) {
		this.canvas = canvas;
	}

	public Matrix getProjectionMatrix() {
		return projection;
	}

	public void begin() {
		canvas.save();
		canvas.concat(projection);
	}

	public void end() {
		canvas.restore();
	}

	/** The tint of the next draws: alpha fades them, and r, g, b below 1 darken their colours. */
	public void setColor(float r, float g, float b, float a) {
		paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, a)) * 255));
		if (r >= 1f && g >= 1f && b >= 1f) {
			paint.setColorFilter(null);
		} else {
			paint.setColorFilter(new PorterDuffColorFilter(android.graphics.Color.rgb(
					Math.round(r * 255), Math.round(g * 255), Math.round(b * 255)), PorterDuff.Mode.MULTIPLY));
		}
	}

	/** Draws the source rectangle unscaled with its bottom-left at (x, y). */
	public void draw(Texture texture, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		draw(texture, x, y, 0f, 0f, srcWidth, srcHeight, 1f, 1f, 0f, srcX, srcY, srcWidth, srcHeight, false, false);
	}

	/**
	 * Draws the source rectangle into a width x height quad whose bottom-left is (x, y), scaled and
	 * rotated about the origin (measured from that corner); the flips mirror the image inside the
	 * quad.
	 */
	public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		if (texture == null || width == 0f || height == 0f) {
			return;
		}
		canvas.save();
		canvas.translate(x + originX, y + originY);
		canvas.rotate(rotation);
		canvas.scale(scaleX, scaleY);
		// From here y runs down from the quad's top edge, as the image's rows do.
		canvas.translate(-originX, height - originY);
		canvas.scale(flipX ? -1f : 1f, flipY ? 1f : -1f, width / 2f, 0f);
		if (flipY) {
			canvas.translate(0f, -height);
		}
		src.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dst.set(0f, 0f, width, height);
		canvas.drawBitmap(texture.getBitmap(), src, dst, paint);
		canvas.restore();
	}
}
