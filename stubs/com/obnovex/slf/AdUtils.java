// Stand-in for the promotion service's helpers: image "downloads" copy the placeholder asset that
// the request names, and notifications are posted on this device only.
package com.obnovex.slf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obnovex.slf.download.DownloadRequest;
import com.obnovex.slf.drawables.SliderUtils;

public class AdUtils {
	private static final String CHANNEL = "slider";

	public static void loadImage(Context context, DownloadRequest request, DownloadListener listener) {
		if (SliderUtils.copyAsset(context, request.url, request.target)) {
			listener.onFinished(request);
		}
	}

	/**
	 * Posts a notification with the given icon and time, title and text; a tap fires intent. The
	 * last argument is -1 at every call and is not used.
	 */
	public static void showNotification(Context context, Notification notification, String title, int id,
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
				.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE))
				.build();
		n.flags |= flags;
		nm.notify(id, n);
	}
}
