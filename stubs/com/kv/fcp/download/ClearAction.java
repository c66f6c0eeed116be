// Stand-in for the cross-promotion service's clean-up: started apps that are done (state 4) leave
// the running list.
package com.kv.fcp.download;

import android.content.Context;

import com.kv.fcp.resources.AppStorage;

public class ClearAction {

	public void run(Context context) {
		AppItem[] items = AppStorage.getRunningItems(context);
		if (items == null) {
			return;
		}
		for (AppItem item : items) {
			if (item.state == 4) {
				AppStorage.removeRunningItem(context, item);
			}
		}
	}
}
