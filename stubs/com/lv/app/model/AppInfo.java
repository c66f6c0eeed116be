// Stand-in for the promotion service's app record: one promoted app, filled from the stand-in
// inventory by ItemRepository.
package com.lv.app.model;

public class AppInfo {
	public int id;
	public String packageName;
	/** Key that a download task is matched on; the package name here. */
	public String key;
	public String title;
	/** Icon address: the inventory's iconName, an asset name. */
	public String iconUrl;
	/** Screenshot image names, ';'-separated. */
	public String imageNames;
	/** Intro text. */
	public String status;
	/** Page header title. */
	public String footer;
	public String labelA;
	public String labelB;
	/** Text of the detail tab. */
	public String labelD;
	/** Version line text. */
	public String sizeText;
	public String errorText;
	public long sizeBytes;
	/** Numeric text, or null for the default delay. */
	public String delayText;
	public String version;
}
