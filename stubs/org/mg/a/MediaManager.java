// Stand-in for the ad service's exit screen: a plain exit dialog whose confirm finishes the activity.
package org.mg.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MediaManager {
	public static void startEixt(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
