// Stand-in for the promotion service's star rating: five stars, filled to the rating in halves.
package com.lv.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.lv.app.util.DensityUtil;

public class RatingDrawable extends Drawable {
	private final float rating;
	private final int star;
	private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RatingDrawable(float rating, Context context) {
		this.rating = Math.round(rating * 2) / 2f;
		this.star = DensityUtil.dipToPx(context, 12);
		on.setColor(0xffffb400);
		off.setColor(0xffc8c8c8);
	}

	private Path starPath(float left, float top) {
		Path p = new Path();
		float cx = left + star / 2f, cy = top + star / 2f, r = star / 2f, ri = r * 0.45f;
		for (int i = 0; i < 10; i++) {
			double a = Math.PI / 5 * i - Math.PI / 2;
			float rr = i % 2 == 0 ? r : ri;
			float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
			if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
		}
		p.close();
		return p;
	}

	@Override
	public void draw(Canvas canvas) {
		int top = getBounds().top + (getBounds().height() - star) / 2;
		for (int i = 0; i < 5; i++) {
			float left = getBounds().left + i * star;
			Path p = starPath(left, top);
			canvas.drawPath(p, off);
			float fill = Math.min(1f, Math.max(0f, rating - i));
			if (fill > 0) {
				canvas.save();
				canvas.clipRect(left, top, left + star * fill, top + star);
				canvas.drawPath(p, on);
				canvas.restore();
			}
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return star * 5;
	}

	@Override
	public int getIntrinsicHeight() {
		return star;
	}

	@Override
	public void setAlpha(int alpha) {
		on.setAlpha(alpha);
		off.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		on.setColorFilter(filter);
		off.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
