// Stand-in for the promotion service's download starter (see DownloadTask).
package com.lv.app.download;

import android.content.Context;

import com.lv.app.model.AppInfo;

public class DownloadTasks {
	/**
	 * Starts the app's download, or follows the one already running for it; the listener, if
	 * any, gets its progress.
	 */
	public static void start(Context context, AppInfo item, DownloadObserver listener) {
		DownloadManager manager = DownloadManager.getInstance();
		for (DownloadTask t : manager.tasks) {
			if (!t.getPackage().equals(item.key)) continue;
			if (t.getStatus() == DownloadTask.RUNNING) {
				t.addListener(listener);
				return;
			}
			manager.tasks.remove(t);
		}
		DownloadTask task = new DownloadTask(context, item);
		task.addListener(listener);
		manager.tasks.add(task);
		task.start();
	}
}
