// Stand-in for the promotion service's network helper, on the platform's connectivity service.
package com.lv.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private final Context context;

	private NetworkUtils(Context context) {
		this.context = context;
	}

	public static NetworkUtils getInstance(Context context) {
		return new NetworkUtils(context);
	}

	private NetworkInfo active() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** "wifi", "mobile", "other" or "none". */
	public String getNetworkType() {
		NetworkInfo info = active();
		if (info == null) return "none";
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return "wifi";
		case ConnectivityManager.TYPE_MOBILE:
			return "mobile";
		default:
			return "other";
		}
	}

	public boolean isWifi() {
		NetworkInfo info = active();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
