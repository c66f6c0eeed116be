// Stand-in for the promotion service's helpers: sizes, installed checks, download files.
package com.lv.app.util;

import android.content.Context;
import android.content.Intent;

import promo.Inventory;

import java.io.File;
import java.util.Locale;

public class DensityUtil {
	private static final String PREFS = "lv_app_marks";

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** dipToPx under the name DownloadPanel calls. */
	public static int dip2px(Context context, int dip) {
		return dipToPx(context, dip);
	}

	/** dipToPx under the name the list card, list and screenshot row call. */
	public static int dp(Context context, int dip) {
		return dipToPx(context, dip);
	}

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The parts of s between separators, or null when s is null or empty. */
	public static String[] split(String s, String separator) {
		if (s == null || s.length() == 0) return null;
		return s.split(java.util.regex.Pattern.quote(separator));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return Inventory.isInstalled(context, packageName);
	}

	public static void openApp(Context context, String packageName) {
		Intent intent = Inventory.launchIntent(context, packageName);
		if (intent != null) context.startActivity(intent);
	}

	public static String formatSize(int bytes) {
		if (bytes < 1024 * 1024) return String.format(Locale.US, "%d KB", bytes / 1024);
		return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
	}

	/** True once the app's download through the service has finished (see mark). */
	public static boolean isMarked(Context context, String packageName) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(packageName, false);
	}

	public static void mark(Context context, String packageName) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(packageName, true).apply();
	}

	public static String appDir(com.lv.app.model.AppInfo item) {
		return "lv_downloads/" + item.packageName;
	}

	/** The downloaded file of app id in dir, under the app's files dir. */
	public static File fileOf(Context context, String dir, int id) {
		return new File(new File(context.getFilesDir(), dir), id + ".download");
	}
}
