// Stand-in for the promotion service's push-message entry: posts a promotion message (a
// notification) for one app of the stand-in inventory; tapping it opens MyActivity on that
// app's detail page. Nothing leaves the machine.
package com.lv.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lv.app.data.ItemRepository;
import com.lv.app.model.AppInfo;
import com.lv.app.model.QueryRequest;
import promo.Inventory;

public class MyManager {
	public static void getPMessage(Context context) {
		AppCore.init(context);
		QueryRequest request = new QueryRequest();
		request.userId = AppCore.instance.stats.getUserId();
		AppInfo[] apps = ItemRepository.from(context).query(request);
		if (apps.length == 0) return;
		AppInfo app = apps[0];

		Notification icon = new Notification(android.R.drawable.stat_sys_download_done, null, System.currentTimeMillis());
		Intent intent = new Intent(context, MyActivity.class).putExtra(MyActivity.EXTRA_APP_ID, app.id);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(app.id, Inventory.notification(context, icon, app.title, app.status, Notification.FLAG_AUTO_CANCEL, app.id, intent));
	}
}
