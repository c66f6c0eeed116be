// Stand-in for the promotion service's image loader: its images are assets drawn for 240 dpi.
package com.lv.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader {
	public static Bitmap loadBitmap(Context context, String asset) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = 240;
		options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		try (InputStream in = context.getAssets().open(asset)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			Log.w("DrawableLoader", "no asset " + asset);
			return null;
		}
	}

	public static Drawable getDrawable(Context context, String asset) {
		return toDrawable(context, loadBitmap(context, asset));
	}

	/** A button background; the placeholder art is a plain image that stretches. */
	public static Drawable getButtonDrawable(Context context, String asset) {
		return getDrawable(context, asset);
	}

	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
