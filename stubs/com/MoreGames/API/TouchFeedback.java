// Stand-in for the ad service's button-touch hook, called every frame a menu button is held:
// without the service there is nothing to report, so it does nothing (and costs nothing).
package com.MoreGames.API;

public class TouchFeedback {
	public static void onButtonTouch() {
	}
}
