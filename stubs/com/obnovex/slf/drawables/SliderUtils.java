// Stand-in for the promotion service's utilities: settings, the local item store, files and the
// stand-in server, which is the placeholder inventory /promo/inventory.txt on the class path.
// A "download" copies the item's placeholder icon asset; nothing leaves the machine.
// decode hands back an empty string and decodes nothing.
package com.obnovex.slf.drawables;

import promo.Inventory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.obnovex.slf.SLReceiver;
import com.obnovex.slf.model.ConfigStore;
import com.obnovex.slf.model.SliderItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SliderUtils {
	private static final String SETTINGS = "slider_settings";
	private static final String ITEMS = "slider_items";

	public static String decode(byte[] data) {
		return "";
	}

	private static SharedPreferences settings(Context context) {
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
	}

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences(ITEMS, Context.MODE_PRIVATE);
	}

	public static void prepare(Context context) {
		new File(context.getCacheDir(), "slider").mkdirs();
		new File(context.getFilesDir(), "slider").mkdirs();
	}

	public static void setSliderVisible(Context context, boolean visible) {
		settings(context).edit().putBoolean("visible", visible).commit();
	}

	public static void setInApp(Context context, boolean hidden) {
		settings(context).edit().putBoolean("inApp", hidden).commit();
	}

	public static void setChannelId(Context context, String id) {
		settings(context).edit().putString("channelId", id).commit();
	}

	public static void setVersionId(Context context, String id) {
		settings(context).edit().putString("versionId", id).commit();
	}

	public static boolean isSliderEnabled(Context context) {
		return settings(context).getBoolean("visible", false) && !settings(context).getBoolean("inApp", false);
	}

	public static boolean isOnline(Context context) {
		return SLReceiver.isNetworkConnected(context);
	}

	/** The stored items not yet installed. */
	public static int getCount(Context context) {
		int count = 0;
		for (SliderItem item : getConfigData(context)) {
			if (item.status != 5) {
				count++;
			}
		}
		return count;
	}

	/** The slider shows while more items than this wait to be promoted. */
	public static int getLimit(Context context) {
		return 0;
	}

	/** The stand-in server: the inventory's items, in file order, ids counting from 1. */
	public static List<SliderItem> readInventory() {
		List<SliderItem> items = new ArrayList<SliderItem>();
		for (String[] f : Inventory.read(Inventory.RESOURCE)) {
			SliderItem item = new SliderItem();
			item.id = items.size() + 1;
			item.ids = String.valueOf(item.id);
			item.name = f[0];
			item.title = f[1];
			item.version = f[2];
			item.sizeKB = Integer.parseInt(f[3]);
			item.rating = Float.parseFloat(f[4]);
			item.downloads = Integer.parseInt(f[5]);
			item.url = f[6];
			item.description = f[7];
			items.add(item);
		}
		return items;
	}

	/** Adds the inventory's items the store lacks, leaving out installed apps; stored ones keep their state. */
	public static void refreshConfig(Context context) {
		for (SliderItem item : readInventory()) {
			if (!isInstalled(context, item.name) && !store(context).contains(String.valueOf(item.id))) {
				saveItem(item, context);
			}
		}
		ConfigStore.getInstance().update(context, getConfigData(context));
	}

	/** Marks stored items whose app is now installed with status 5. */
	public static void refreshState(Context context) {
		for (SliderItem item : getConfigData(context)) {
			if (item.status != 5 && isInstalled(context, item.name)) {
				item.status = 5;
				saveItem(item, context);
			}
		}
	}

	public static boolean isInstalled(Context context, String packageName) {
		return Inventory.isInstalled(context, packageName);
	}

	/** The stored items, by id. */
	public static List<SliderItem> getConfigData(Context context) {
		List<SliderItem> items = new ArrayList<SliderItem>();
		for (Object uri : store(context).getAll().values()) {
			SliderItem item = new SliderItem();
			if (item.load((String) uri)) {
				items.add(item);
			}
		}
		Collections.sort(items, new Comparator<SliderItem>() {
			@Override
			public int compare(SliderItem a, SliderItem b) {
				return a.id - b.id;
			}
		});
		return items;
	}

	private static SliderItem findStored(Context context, int id) {
		SliderItem item = new SliderItem();
		return item.load(store(context).getString(String.valueOf(id), null)) ? item : null;
	}

	public static void saveItem(SliderItem item, Context context) {
		store(context).edit().putString(String.valueOf(item.id), item.getUri()).commit();
	}

	public static void removeItem(Context context, SliderItem item) {
		store(context).edit().remove(String.valueOf(item.id)).commit();
	}

	/** Fetches the item's file at once (a direct download) and stores the item. */
	public static void updateItem(Context context, SliderItem item) {
		copyAsset(context, item.url, getFile(context, getFileName(item), item.id));
		saveItem(item, context);
	}

	/** The stored item of a package that is not yet marked installed. */
	public static SliderItem findNewItem(Context context, String packageName) {
		for (SliderItem item : getConfigData(context)) {
			if (item.name.equals(packageName) && item.status != 5) {
				return item;
			}
		}
		return null;
	}

	/** The stored item of a package marked installed, which leaves the store. */
	public static SliderItem findRemovedItem(Context context, String packageName) {
		for (SliderItem item : getConfigData(context)) {
			if (item.name.equals(packageName) && item.status == 5) {
				return item;
			}
		}
		return null;
	}

	/** The stored item whose downloaded file (or, with downloaded false, cached image) is at path. */
	public static SliderItem findItem(Context context, String path, boolean downloaded) {
		for (SliderItem item : getConfigData(context)) {
			File f = downloaded ? getFile(context, getFileName(item), item.id)
					: getCacheFile(context, toCacheKey(item.url), item.id);
			if (f.getAbsolutePath().equals(path)) {
				return item;
			}
		}
		return null;
	}

	public static String getFileName(SliderItem item) {
		return item.name + ".apk";
	}

	public static File getFile(Context context, String name, int id) {
		return new File(new File(context.getFilesDir(), "slider"), id + "_" + name);
	}

	public static File getCacheFile(Context context, String key, int id) {
		return new File(new File(context.getCacheDir(), "slider"), key + "_" + id);
	}

	public static String toCacheKey(String url) {
		return Integer.toHexString(url.hashCode());
	}

	public static Intent getIntent(Context context, String packageName) {
		return Inventory.launchIntent(context, packageName);
	}

	public static boolean isDownloaded(Context context, int id) {
		SliderItem item = findStored(context, id);
		return item != null && getFile(context, getFileName(item), id).exists();
	}

	public static void openDownloaded(Context context, int id) {
		SliderItem item = findStored(context, id);
		openFile(context, getFile(context, getFileName(item), id).getAbsolutePath(), item.ids);
	}

	/** Hands the downloaded file to the system's installer. */
	public static void openFile(Context context, String path, String ids) {
		Log.d("v_sl", "open file " + path + " for " + ids);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w("v_sl", "no installer", e);
		}
	}

	/** Starts an installed app; otherwise downloads the item's file and opens it. */
	public static void openItem(Context context, SliderItem item) {
		Intent launch = getIntent(context, item.name);
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
			return;
		}
		File file = getFile(context, getFileName(item), item.id);
		if (copyAsset(context, item.url, file)) {
			openFile(context, file.getAbsolutePath(), item.ids);
		}
	}

	/** The stand-in download: copies the placeholder asset to target. */
	public static boolean copyAsset(Context context, String asset, File target) {
		try {
			Inventory.copyAsset(context, asset, target);
			return true;
		} catch (IOException e) {
			Log.w("v_sl", "placeholder download failed: " + e);
			target.delete();
			return false;
		}
	}

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
