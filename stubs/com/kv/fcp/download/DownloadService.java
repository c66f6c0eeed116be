// Stand-in for the cross-promotion service's downloader: each queued app's "download" copies its
// placeholder icon asset to the app's file and marks it downloaded (state 2). Nothing is fetched.
package com.kv.fcp.download;

import promo.Inventory;

import android.content.Context;
import android.util.Log;

import com.kv.fcp.resources.AppStorage;

import java.io.File;
import java.io.IOException;

public class DownloadService {
	private static DownloadService instance;

	public static synchronized DownloadService getInstance() {
		if (instance == null) {
			instance = new DownloadService();
		}
		return instance;
	}

	public void start(Context context, AppItem[] queue) {
		for (AppItem item : queue) {
			File file = AppStorage.getFile(context, AppStorage.getDirectory(item), item.name);
			try {
				Inventory.copyAsset(context, item.icon, file);
				item.state = 2;
				AppStorage.saveDownloadItem(context, item);
			} catch (IOException e) {
				Log.w("kv", "placeholder download failed: " + e);
			}
		}
	}
}
