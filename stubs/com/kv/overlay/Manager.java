// Stand-in for the cross-promotion overlay (not full screen). No overlay is shown; on each call it
// runs the overlay's pass over finished downloads and started apps (DownloadFinisher), so
// promoted apps installed since are notified and their files removed.
package com.kv.overlay;

import android.content.Context;
import android.util.Log;

import com.kv.fcp.resources.DownloadFinisher;

public class Manager {

	public static void showCpNotFull(Context context) {
		new DownloadFinisher(2).handleCompleted(context);
		new DownloadFinisher(1).handleCompleted(context);
		Log.d("kv", "cross-promotion overlay stand-in: nothing shown");
	}
}
