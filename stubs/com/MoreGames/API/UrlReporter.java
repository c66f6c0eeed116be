// Stand-in for the ad service's progress counter: logs the URL, sends nothing.
package com.MoreGames.API;

import android.app.Activity;
import android.util.Log;

public class UrlReporter {
	public static void report(Activity activity, String url) {
		Log.i("UrlReporter", "report (not sent): " + url);
	}
}
