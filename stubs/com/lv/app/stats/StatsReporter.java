// Stand-in for the promotion service's usage statistics: logs the record, sends nothing.
package com.lv.app.stats;

import android.util.Log;

import com.lv.app.model.UsageRecord;

public class StatsReporter {
	public static void report(UsageRecord record) {
		Log.i("StatsReporter", "usage app=" + record.appId + " version=" + record.version + " type=" + record.type);
	}
}
