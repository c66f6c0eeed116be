// Stand-in for the cross-promotion overlay's notification helper: it posts the notification on
// this device only.
package com.kv.overlay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class TaskExecutor {
	private static final String CHANNEL = "overlay";

	/**
	 * Posts a notification with the given icon and time, title and text, under the tag name; a tap
	 * fires intent. The last argument is -1 at every call and is not used.
	 */
	public static void showNotification(Context context, Notification notification, String title, String name,
			int flags, Intent intent, String text, int unused) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Promotions", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification n = builder.setSmallIcon(notification.icon).setWhen(notification.when)
				.setContentTitle(title).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
				.build();
		n.flags |= flags;
		nm.notify(name, 0, n);
	}
}
