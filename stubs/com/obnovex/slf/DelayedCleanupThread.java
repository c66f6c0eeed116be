// Stand-in for the promotion service's delayed cleanup: 20 s of the program's clock after the panel
// is asked for (a delayed post to SLManager's handler, on the main thread), it deletes downloaded
// files of items whose app is installed and hides the panel again (SLManager.hideSlider), so it
// does not keep covering the host app.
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
		manager.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				for (SliderItem item : SliderUtils.getConfigData(context)) {
					File file = SliderUtils.getFile(context, SliderUtils.getFileName(item), item.id);
					if (SliderUtils.isInstalled(context, item.name) && file.exists()) {
						file.delete();
					}
				}
				manager.hideSlider(context);
			}
		}, DELAY_MS);
	}
}
