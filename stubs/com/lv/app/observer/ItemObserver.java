// Stand-in for the promotion service's app-change callback.
package com.lv.app.observer;

import com.lv.app.model.AppInfo;

public interface ItemObserver {
	void onItemChanged(AppInfo item);
}
