// Stand-in for the promotion service's logger.
package com.lv.app.util;

import android.util.Log;

public class Logger {
	public static void log(String message) {
		Log.d("lv.app", message);
	}
}
