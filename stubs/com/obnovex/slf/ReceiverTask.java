// Stand-in for the promotion service's follow-up after an install: a few seconds later it updates
// the stored items' installed states and logs the report.
package com.obnovex.slf;

import com.obnovex.slf.drawables.PackageChecker;
import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.StatusSender;

import java.util.TimerTask;

class ReceiverTask extends TimerTask {
	ReceiverTask(SLReceiver receiver, PackageChecker checker, String packageName) {
	}

	@Override
	public void run() {
		SliderUtils.refreshState(ContextInitializer.context);
		new StatusSender().send(ContextInitializer.context);
	}
}
