// Stand-in for the promotion service's download manager: the downloads of this run.
package com.lv.app.download;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
	private static final DownloadManager instance = new DownloadManager();
	final Collection<DownloadTask> tasks = new CopyOnWriteArrayList<DownloadTask>();

	public static DownloadManager getInstance() {
		return instance;
	}

	public Collection getAll() {
		return tasks;
	}
}
