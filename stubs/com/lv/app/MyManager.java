// Stand-in for the promotion service's push-message entry: posts a promotion message (a
// notification) for one app of the stand-in inventory; tapping it opens MyActivity on that
// app's detail page. Nothing leaves the machine.
package com.lv.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lv.app.data.ItemRepository;
import com.lv.app.model.AppInfo;
import com.lv.app.model.QueryRequest;

public class MyManager {
	static final String CHANNEL = "promotion";

	public static void getPMessage(Context context) {
		AppCore.init(context);
		QueryRequest request = new QueryRequest();
		request.userId = AppCore.instance.stats.getUserId();
		AppInfo[] apps = ItemRepository.from(context).query(request);
		if (apps.length == 0) return;
		AppInfo app = apps[0];

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Promotions", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, MyActivity.class).putExtra(MyActivity.EXTRA_APP_ID, app.id);
		PendingIntent open = PendingIntent.getActivity(context, app.id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(app.title)
				.setContentText(app.status)
				.setContentIntent(open)
				.setAutoCancel(true);
		nm.notify(app.id, builder.build());
	}
}
