// Stand-in for the promotion service's image cache: drawables decoded from cached files, kept
// softly by path.
package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ImageCache {
	private static final Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	public static synchronized Drawable loadDrawable(Context context, String path) {
		SoftReference<Drawable> ref = cache.get(path);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		Bitmap bitmap = null;
		try {
			InputStream in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// An unreadable file gives no drawable.
		}
		if (bitmap == null) {
			return null;
		}
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		cache.put(path, new SoftReference<Drawable>(drawable));
		return drawable;
	}

	/** The drawable of the file at path, or null while the file is not there. */
	public static Object getCached(Context context, String path) {
		return new File(path).exists() ? loadDrawable(context, path) : null;
	}
}
