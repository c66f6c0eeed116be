// Stand-in for the promotion service's show check: it asks the stand-in server (the inventory)
// for the items and, when there are some to promote and the device is online, shows the panel
// in the given mode on the main thread.
package com.obnovex.slf;

import android.content.Context;
import android.util.Log;

import com.obnovex.slf.drawables.SliderUtils;

class StateCheckThread extends Thread {
	private final SLManager manager;
	private final Context context;
	private final int mode;

	StateCheckThread(SLManager manager, Context context, int mode) {
		this.manager = manager;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public void run() {
		SliderUtils.refreshConfig(context);
		if (!SliderUtils.isOnline(context) || SliderUtils.getCount(context) <= SliderUtils.getLimit(context)) {
			Log.d("v_sl", "nothing to show");
			return;
		}
		SliderUtils.setSliderVisible(context, true);
		manager.handler.post(new Runnable() {
			@Override
			public void run() {
				AdController.getInstance(context).show(context, mode);
			}
		});
	}
}
