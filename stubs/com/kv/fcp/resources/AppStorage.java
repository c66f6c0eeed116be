// Stand-in for the cross-promotion service's storage: the download and running lists hold apps of
// the stand-in inventory (/promo/inventory.txt) with their states, kept in preferences; files lie
// in the app's files dir.
package com.kv.fcp.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.kv.fcp.download.AppItem;
import promo.Inventory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppStorage {
	private static final String DOWNLOADS = "kv_downloads";
	private static final String RUNNING = "kv_running";

	/** The inventory's apps, all in state 0. */
	private static List<AppItem> inventory() {
		List<AppItem> items = new ArrayList<AppItem>();
		for (String[] f : Inventory.read(Inventory.RESOURCE)) {
			AppItem item = new AppItem();
			item.packageName = f[0];
			item.detail = f[1];
			item.icon = f[6];
			item.name = f[0] + ".apk";
			items.add(item);
		}
		return items;
	}

	/** The list's apps with their stored states, or null when the list is empty. */
	private static AppItem[] list(Context context, String list) {
		SharedPreferences prefs = context.getSharedPreferences(list, Context.MODE_PRIVATE);
		List<AppItem> items = new ArrayList<AppItem>();
		for (AppItem item : inventory()) {
			if (prefs.contains(item.packageName)) {
				item.state = prefs.getInt(item.packageName, 0);
				items.add(item);
			}
		}
		return items.isEmpty() ? null : items.toArray(new AppItem[items.size()]);
	}

	private static void save(Context context, String list, AppItem item) {
		context.getSharedPreferences(list, Context.MODE_PRIVATE).edit().putInt(item.packageName, item.state).commit();
	}

	public static AppItem[] getDownloadItems(Context context) {
		return list(context, DOWNLOADS);
	}

	public static AppItem[] getRunningItems(Context context) {
		return list(context, RUNNING);
	}

	public static void saveDownloadItem(Context context, AppItem item) {
		save(context, DOWNLOADS, item);
	}

	public static void saveRunningItem(Context context, AppItem item) {
		save(context, RUNNING, item);
	}

	public static void removeRunningItem(Context context, AppItem item) {
		context.getSharedPreferences(RUNNING, Context.MODE_PRIVATE).edit().remove(item.packageName).commit();
	}

	/** The download list's apps still queued (state 1). */
	public static AppItem[] getDownloadQueue(Context context) {
		List<AppItem> queue = new ArrayList<AppItem>();
		AppItem[] items = getDownloadItems(context);
		if (items != null) {
			for (AppItem item : items) {
				if (item.state == 1) {
					queue.add(item);
				}
			}
		}
		return queue.toArray(new AppItem[queue.size()]);
	}

	public static boolean isInstalled(Context context, String packageName) {
		return Inventory.isInstalled(context, packageName);
	}

	public static Intent getLaunchIntent(Context context, String packageName) {
		return Inventory.launchIntent(context, packageName);
	}

	public static String getDirectory(AppItem item) {
		return "kv";
	}

	public static File getFile(Context context, String directory, String name) {
		return new File(new File(context.getFilesDir(), directory), name);
	}
}
