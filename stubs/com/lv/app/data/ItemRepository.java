// Stand-in for the promotion service's app server: answers queries from the stand-in inventory
// (/promo/inventory.txt on the class path). Nothing leaves the machine.
package com.lv.app.data;

import android.content.Context;
import android.util.Log;

import com.lv.app.model.AppInfo;
import com.lv.app.model.QueryRequest;
import com.lv.app.util.DensityUtil;
import promo.Inventory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemRepository {
	/** Apps in one answer: two rows of the two-column related grid. */
	static final int BATCH = 4;
	/** Class-path resource the inventory is read from. */
	static final String inventory = Inventory.RESOURCE;

	private final List<AppInfo> apps;

	private ItemRepository(List<AppInfo> apps) {
		this.apps = apps;
	}

	public static ItemRepository from(Context context) {
		return new ItemRepository(read(inventory));
	}

	/** Up to BATCH apps whose ids are not in request.idList, in inventory order. */
	public AppInfo[] query(QueryRequest request) {
		Log.i("ItemRepository", "query user=" + request.userId + " exclude=" + request.idList);
		Set<String> exclude = new HashSet<String>();
		if (request.idList != null) {
			for (String id : request.idList.split(",")) exclude.add(id.trim());
		}
		List<AppInfo> out = new ArrayList<AppInfo>();
		for (AppInfo app : apps) {
			if (out.size() < BATCH && !exclude.contains(String.valueOf(app.id))) out.add(app);
		}
		return out.toArray(new AppInfo[0]);
	}

	/** The app with this id, or null. */
	public AppInfo find(int id) {
		for (AppInfo app : apps) {
			if (app.id == id) return app;
		}
		return null;
	}

	/**
	 * Tab-separated lines: packageName title versionName sizeKB rating downloads iconName
	 * description; '#' starts a comment line. Ids are the apps' positions, from 1.
	 */
	static List<AppInfo> read(String resource) {
		List<AppInfo> list = new ArrayList<AppInfo>();
		for (String[] f : Inventory.read(resource)) {
			AppInfo a = new AppInfo();
			a.id = list.size() + 1;
			a.packageName = f[0];
			a.key = f[0];
			a.title = f[1];
			a.footer = f[1];
			a.version = f[2];
			a.sizeText = "v" + f[2];
			a.sizeBytes = Long.parseLong(f[3]) * 1024L;
			a.iconUrl = f[6];
			// The inventory has no screenshots: the app's icon image stands in for two of them.
			a.imageNames = f[6] + ";" + f[6];
			a.status = f[7];
			a.labelD = "Version: " + f[2] + "\nSize: " + DensityUtil.formatSize((int) a.sizeBytes)
					+ "\nRating: " + f[4] + "\nDownloads: " + f[5] + "\nPackage: " + f[0] + "\n\n" + f[7];
			list.add(a);
		}
		return list;
	}
}
