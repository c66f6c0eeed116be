// Stand-in for the cross-promotion service's downloader: each queued app's "download" copies its
// placeholder icon asset to the app's file and marks it downloaded (state 2). Nothing is fetched.
package com.kv.fcp.download;

import android.content.Context;
import android.util.Log;

import com.kv.fcp.resources.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getAssets().open(item.icon);
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				item.state = 2;
				AppStorage.saveDownloadItem(context, item);
			} catch (IOException e) {
				Log.w("kv", "placeholder download failed: " + e);
			}
		}
	}
}
