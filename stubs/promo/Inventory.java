// Stand-in for the promotion services' servers, shared by their stand-ins: reads the one stand-in
// inventory of placeholder promoted apps (/promo/inventory.txt on the class path) and makes their
// "downloads" by copying a placeholder asset, builds the notifications they post on this device, and
// answers their installed-app checks from this device's package manager.
// Nothing leaves the machine.
package promo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Inventory {
	public static final String RESOURCE = "/promo/inventory.txt";

	/**
	 * The apps of a class-path inventory, one row each: packageName title versionName sizeKB rating
	 * downloads iconName description (tab-separated lines; '#' lines and short lines are left out).
	 */
	public static List<String[]> read(String resource) {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = Inventory.class.getResourceAsStream(resource);
		if (in == null) {
			Log.w("promo", "no inventory at " + resource);
			return rows;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				String[] f = line.split("\t");
				if (!line.startsWith("#") && f.length >= 8) {
					rows.add(f);
				}
			}
		} catch (IOException e) {
			Log.w("promo", "inventory unreadable", e);
		}
		return rows;
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static Intent launchIntent(Context context, String packageName) {
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	/** The stand-in download: copies the placeholder asset to target. */
	public static void copyAsset(Context context, String asset, File target) throws IOException {
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		}
	}

	/**
	 * A promotion notification with the icon and time of notification, title and text, and the
	 * given flags; a tap fires intent (requestCode tells the pending intents apart).
	 */
	public static Notification notification(Context context, Notification notification, String title, String text,
			int flags, int requestCode, Intent intent) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel("promo", "Promotions", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "promo");
		} else {
			builder = new Notification.Builder(context);
		}
		Notification n = builder.setSmallIcon(notification.icon).setWhen(notification.when)
				.setContentTitle(title).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE))
				.build();
		n.flags |= flags;
		return n;
	}
}
