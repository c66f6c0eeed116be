// Stand-in for the ad service's start-up call: there is no ad system to start; it logs the call.
package com.MoreGames.API;

import android.app.Activity;
import android.util.Log;

public class AdManager {
	public static void init(Activity activity) {
		Log.i("AdManager", "ad service stand-in initialised for " + activity.getClass().getName());
	}
}
