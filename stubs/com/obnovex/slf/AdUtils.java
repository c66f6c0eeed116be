// Stand-in for the promotion service's helpers: image "downloads" copy the placeholder asset that
// the request names, and notifications are posted on this device only.
package com.obnovex.slf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obnovex.slf.download.DownloadRequest;
import com.obnovex.slf.drawables.SliderUtils;

import promo.Inventory;

public class AdUtils {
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
		nm.notify(id, Inventory.notification(context, notification, title, text, flags, id, intent));
	}
}
