// Stand-in for the promotion service's app core: the app context, the user id and the
// "already reported" records, kept in the app's preferences.
package com.lv.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppCore {
	public static AppCore instance;

	public final Context context;
	public final Stats stats = new Stats();
	public final Settings settings = new Settings();

	AppCore(Context context) {
		this.context = context.getApplicationContext();
	}

	static void init(Context context) {
		if (instance == null) instance = new AppCore(context);
	}

	SharedPreferences prefs() {
		return context.getSharedPreferences("lv_app", Context.MODE_PRIVATE);
	}

	public class Stats {
		/** A random id made on first use and kept. */
		public String getUserId() {
			String id = prefs().getString("user_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs().edit().putString("user_id", id).apply();
			}
			return id;
		}
	}

	public class Settings {
		public boolean hasRecord(int appId, int type) {
			return prefs().getBoolean("record_" + appId + "_" + type, false);
		}

		public void saveRecord(int appId, int type) {
			prefs().edit().putBoolean("record_" + appId + "_" + type, true).apply();
		}
	}
}
