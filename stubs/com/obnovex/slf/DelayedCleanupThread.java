// Stand-in for the promotion service's cleanup: a little after the panel is asked for, it deletes
// downloaded files of items whose app is installed.
package com.obnovex.slf;

import android.content.Context;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

import java.io.File;

class DelayedCleanupThread extends Thread {
	private final Context context;

	DelayedCleanupThread(SLManager manager, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			return;
		}
		for (SliderItem item : SliderUtils.getConfigData(context)) {
			File file = SliderUtils.getFile(context, SliderUtils.getFileName(item), item.id);
			if (SliderUtils.isInstalled(context, item.name) && file.exists()) {
				file.delete();
			}
		}
	}
}
