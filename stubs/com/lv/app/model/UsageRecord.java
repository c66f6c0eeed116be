// Stand-in for the promotion service's usage statistics record.
package com.lv.app.model;

public class UsageRecord {
	public int appId;
	public String version;
	public int type;
}
