// Stand-in for the promotion service's UI texts.
package com.lv.app.res;

public class Strings {
	public static String actionButtonText = "Download";
	public static String firstFeatureLabel = "Verified";
	public static String secondFeatureLabel = "No virus";
	public static String thirdFeatureLabel = "Free";
	public static String statusIdle = "Download";
	public static String statusProgress = "Downloading";
	/** Status bar text when the app is installed. */
	public static String statusComplete = "Installed";
	public static String statusError = "Download failed, tap to retry";
	public static String openingText = "Opening ";
	/** Shown when the app's download has finished (the service has marked the app). */
	public static String installedText = "Download complete";
	/** Shown when the app's downloaded file is already there. */
	public static String downloadedText = "Downloaded";
	public static String loadingText = "Loading...";
	public static String loadMoreText = "Load more";
	public static String loadDoneText = "Tap to load more";
	public static String INTRO_TITLE = "Introduction";
	public static String LIST_TITLE = "Related apps";
	public static String LOADING_TEXT = "Loading...";
}
