// Stand-in for the promotion service's download listener.
package com.lv.app.download;

public interface DownloadObserver {
	void onProgressChanged(DownloadTask task, long downloaded);

	void onStatusChanged(DownloadTask task, int status);
}
