// Stand-in for the promotion service's status report: it logs the stored items' statuses
// instead of sending them to a server. Nothing leaves the machine.
package com.obnovex.slf.model;

import android.content.Context;
import android.util.Log;

import com.obnovex.slf.drawables.SliderUtils;

public class StatusSender {

	public void send(Context context) {
		StringBuilder report = new StringBuilder();
		for (SliderItem item : SliderUtils.getConfigData(context)) {
			report.append(item.id).append('=').append(item.status).append(' ');
		}
		Log.d("v_sl", "status report (not sent): " + report);
	}
}
