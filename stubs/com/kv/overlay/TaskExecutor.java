// Stand-in for the cross-promotion overlay's notification helper: it posts the notification on
// this device only.
package com.kv.overlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import promo.Inventory;

public class TaskExecutor {
	/**
	 * Posts a notification with the given icon and time, title and text, under the tag name; a tap
	 * fires intent. The last argument is -1 at every call and is not used.
	 */
	public static void showNotification(Context context, Notification notification, String title, String name,
			int flags, Intent intent, String text, int unused) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(name, 0, Inventory.notification(context, notification, title, text, flags, 0, intent));
	}
}
