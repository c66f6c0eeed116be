// Stand-in for the promotion service's delayed cleanup: some time after the panel is asked for,
// it deletes downloaded files of items whose app is installed and hides the panel again
// (SLManager.hideSlider, on the main thread), so it does not keep covering the host app.
package com.obnovex.slf;

import android.content.Context;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

import java.io.File;

class DelayedCleanupThread extends Thread {
	private static final long DELAY_MS = 20000;
	private final SLManager manager;
	private final Context context;

	DelayedCleanupThread(SLManager manager, Context context) {
		this.manager = manager;
		this.context = context;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY_MS);
		} catch (InterruptedException e) {
			return;
		}
		for (SliderItem item : SliderUtils.getConfigData(context)) {
			File file = SliderUtils.getFile(context, SliderUtils.getFileName(item), item.id);
			if (SliderUtils.isInstalled(context, item.name) && file.exists()) {
				file.delete();
			}
		}
		manager.handler.post(new Runnable() {
			@Override
			public void run() {
				manager.hideSlider(context);
			}
		});
	}
}
