/*
 * Lazily created singleton that acts as the entry point. It holds the display-mode constants used
 * by AdController, persists channel, version, in-app and visibility settings through SliderUtils,
 * and starts a slider display. showSlider prepares storage, marks the slider not visible, and then
 * starts a state-check thread and a delayed cleanup thread.
 */
package com.obnovex.slf;

import android.content.Context;
import android.os.Handler;

import com.obnovex.slf.drawables.SliderUtils;

public class SLManager{
	public static final int TYPE_LIST = 1;
	public static final int TYPE_GRID = 2;
	
	private static SLManager manager;

	Handler handler = new Handler();

	private SLManager(Context context) {
		// ContextInitializer runs once, with whichever context first creates the singleton.
		ContextInitializer.init(context);
	}
	
	public static SLManager getInstance(Context context) {
		// Later calls reuse the first instance and ignore their own context.
		if (manager == null) {
			 manager = new SLManager(context);
		}
		return manager;
	}

	private void requestToggleAndShow(Context context, int type) {
		StateCheckThread thread = new StateCheckThread(this, context, type);
		thread.start();
	}

	public static void showSGrid(Context context) {
		getInstance(context).showSlider(context, TYPE_GRID);
	}
	
	public static void showSList(Context context) {
		getInstance(context).showSlider(context, TYPE_LIST);
	}

	/**
	 * hideInApp stores true and showInApp stores false in the same setting.
	 */
	public void hideInApp(Context context) {
		SliderUtils.setInApp(context, true);
	}

	public void hideSlider(Context context) {
		SliderUtils.setSliderVisible(context, false);
		AdController.getInstance(context).hide();
	}

	public void setChlId(Context context, String chlId) {
		SliderUtils.setChannelId(context, chlId);
	}
	
	public void setVId(Context context, String vId){
		SliderUtils.setVersionId(context, vId);
	}

	public void showInApp(Context context) {
		SliderUtils.setInApp(context, false);
	}

	public void showSlider(Context context, int displayMode) {
		// Visibility is cleared before StateCheckThread starts, and that thread receives the
		// requested display mode.
		SliderUtils.prepare(context);
		SliderUtils.setSliderVisible(context, false);
		requestToggleAndShow(context, displayMode);
		DelayedCleanupThread thread = new DelayedCleanupThread(this, context);
		thread.start();
	}
}
