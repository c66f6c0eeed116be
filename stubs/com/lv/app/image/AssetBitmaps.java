// Stand-in for the promotion service's context-free image loader (the app context is AppCore's).
package com.lv.app.image;

import android.graphics.Bitmap;

import com.lv.app.AppCore;

public class AssetBitmaps {
	public static Bitmap load(String asset) {
		return DrawableLoader.loadBitmap(AppCore.instance.context, asset);
	}
}
