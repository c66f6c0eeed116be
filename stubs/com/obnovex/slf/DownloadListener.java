// Stand-in for the promotion service's download callback: when a file is in place it sends the
// handler a message carrying the request's tag and the file's path.
package com.obnovex.slf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obnovex.slf.download.DownloadRequest;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.model.SliderItem;

public class DownloadListener {
	private final Handler handler;

	public DownloadListener(Context context, SliderItem item, Handler handler) {
		this.handler = handler;
	}

	void onFinished(DownloadRequest request) {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("tag", request.tag);
		b.putString(ResourceKeys.messagePathKey, request.target.getAbsolutePath());
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
