// Stand-in for the promotion service's download request: what to fetch and where to put it.
package com.obnovex.slf.download;

import java.io.File;

public class DownloadRequest {
	public final String url;
	public final File target;
	/** Byte offset to resume from; the callers start at 0. */
	public final int offset;
	public int tag;

	public DownloadRequest(String url, File target, int offset) {
		this.url = url;
		this.target = target;
		this.offset = offset;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
