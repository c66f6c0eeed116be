// Stand-in for the promotion service's app download: "downloads" an app by copying its
// placeholder file (the app's icon image from the assets) into the app's download file.
// Nothing leaves the machine.
package com.lv.app.download;

import android.content.Context;
import android.util.Log;

import com.lv.app.model.AppInfo;
import com.lv.app.observer.ObserverRegistry;
import com.lv.app.task.TaskExecutor;
import com.lv.app.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTask {
	public static final int RUNNING = 1;
	public static final int ERROR = 4;
	public static final int DONE = 6;
	/** Bytes copied between two progress reports. */
	static final int CHUNK = 256;

	private final Context context;
	private final AppInfo item;
	private final List<DownloadObserver> listeners = new CopyOnWriteArrayList<DownloadObserver>();
	private volatile int status = RUNNING;
	private volatile long downloaded;
	private volatile long total = 1;

	DownloadTask(Context context, AppInfo item) {
		this.context = context.getApplicationContext();
		this.item = item;
	}

	public String getPackage() {
		return item.key;
	}

	public void addListener(DownloadObserver listener) {
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public int getStatus() {
		return status;
	}

	public long getDownloaded() {
		return downloaded;
	}

	public long getTotal() {
		return total;
	}

	public void start() {
		setStatus(RUNNING);
		TaskExecutor.get().execute(this::copy);
	}

	private void copy() {
		File target = DensityUtil.fileOf(context, DensityUtil.appDir(item), item.id);
		File part = new File(target.getPath() + ".part");
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(item.iconUrl);
				OutputStream out = new FileOutputStream(part)) {
			total = Math.max(1, in.available());
			downloaded = 0;
			byte[] buf = new byte[CHUNK];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				downloaded += n;
				for (DownloadObserver l : listeners) l.onProgressChanged(this, downloaded);
			}
		} catch (IOException e) {
			Log.w("DownloadTask", "download of " + item.packageName + " failed", e);
			part.delete();
			setStatus(ERROR);
			return;
		}
		if (!part.renameTo(target)) {
			setStatus(ERROR);
			return;
		}
		DensityUtil.mark(context, item.packageName);
		setStatus(DONE);
		ObserverRegistry.notifyChanged(item);
	}

	private void setStatus(int status) {
		this.status = status;
		for (DownloadObserver l : listeners) l.onStatusChanged(this, status);
	}
}
