package com.game.PoolMania;

import android.app.WallpaperManager;
import android.util.DisplayMetrics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's WallpaperManager (listed in robolectric.properties): Robolectric 4.18.1's own shadow
 * needs a class that SDK 35 lacks. It answers the wallpaper's desired minimum height as a device's
 * launcher sets it, the screen's longer side in pixels.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperManager {

	@Implementation
	protected int getDesiredMinimumHeight() {
		DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		return Math.max(screen.widthPixels, screen.heightPixels);
	}
}
