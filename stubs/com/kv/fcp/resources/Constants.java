// Stand-in for the cross-promotion service's constants.
package com.kv.fcp.resources;

class Constants {
	/** The packed image asset BitmapCache reads; the stand-in ships none. */
	static final String ASSET_FILE = "fcp_images.bin";
	static final String NOTIFICATION_TITLE = "Installed";
}
