// Stand-in for the cross-promotion service's app record: one promoted app of the stand-in
// inventory and its download state (1 queued, 2 downloaded, 3 install seen, 4 done).
package com.kv.fcp.download;

public class AppItem {
	public String packageName;
	/** The downloaded file's name. */
	public String name;
	/** The app's title, as the notification shows it. */
	public String detail;
	/** The placeholder asset a download copies. */
	public String icon;
	public int state;
}
