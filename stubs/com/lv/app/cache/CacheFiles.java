// Stand-in for the promotion service's image cache files, under the app's cache dir.
package com.lv.app.cache;

import com.lv.app.AppCore;
import com.lv.app.model.AppInfo;

import java.io.File;

public class CacheFiles {
	static File dir(int appId) {
		return new File(new File(AppCore.instance.context.getCacheDir(), "lv_images"), String.valueOf(appId));
	}

	public static File getIconFile(AppInfo item) {
		return new File(dir(item.id), "icon_" + item.iconUrl);
	}

	public static File fileFor(int appId, String imageName) {
		return new File(dir(appId), imageName);
	}
}
