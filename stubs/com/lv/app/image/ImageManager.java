// Stand-in for the promotion service's image fetcher: an image is "fetched" from the stand-in
// server (the named asset) into its cache file, then shown from there. Nothing leaves the machine.
package com.lv.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import promo.Inventory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {
	private final Context context;

	private ImageManager(Context context) {
		this.context = context;
	}

	public static ImageManager getInstance(Context context) {
		return new ImageManager(context);
	}

	/** Shows the image in view; the callback, if any, runs once it is shown. */
	public void loadImage(ImageView view, String name, File cache, Runnable callback) {
		if (name == null) return;
		if (!cache.exists() && !fetch(name, cache)) return;
		Bitmap bitmap;
		try (InputStream in = new FileInputStream(cache)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		if (bitmap == null) return;
		view.setImageBitmap(bitmap);
		if (callback != null) callback.run();
	}

	private boolean fetch(String name, File cache) {
		try {
			Inventory.copyAsset(context, name, cache);
			return true;
		} catch (IOException e) {
			Log.w("ImageManager", "no image " + name);
			cache.delete();
			return false;
		}
	}
}
