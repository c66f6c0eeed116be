/*
 * Runnable that SliderRefreshTask posts to the controller's Handler; it brings view visibility in
 * line with the current display mode and the stored count and limit. In list mode the ad view and
 * slider are hidden and only the host view is toggled. In grid mode the host is hidden, and the
 * slider is expanded or collapsed and the ad view toggled. isHidden records the last state, so
 * layout updates run only on a change.
 */
package com.obnovex.slf;

import android.view.View;

import com.obnovex.slf.drawables.SliderUtils;

class LayoutUpdateTask implements Runnable {

    final SliderRefreshTask task;

    LayoutUpdateTask(SliderRefreshTask sliderRefreshTask) {
        this.task = sliderRefreshTask;
    }

    @Override
    public void run() {
    	// Connectivity is read once, so both mode branches act on the same value.
    	boolean online = SliderUtils.isOnline(task.context);
        if (AdController.displayMode == SLManager.TYPE_LIST) {
            if (task.controller.adView != null) {
                task.controller.adView.setVisibility(View.GONE);
            }
            if (task.controller.slider != null) {
                task.controller.slider.setVisibility(View.GONE);
            }
            // A count above the limit shows the view, for example count 5 with limit 3; a count of
            // 3 with limit 3 hides it. updateLayout and refresh run only when isHidden actually
            // flips.
            if (SliderUtils.getCount(task.context) > SliderUtils.getLimit(task.context)) {
                if (task.controller.isHidden) {
                    task.controller.isHidden = false;
                    task.controller.updateLayout();
                    task.controller.host.refresh();
                }
            } else if (!task.controller.isHidden) {
                task.controller.isHidden = true;
                task.controller.updateLayout();
                task.controller.host.refresh();
            }
            // The host becomes visible only when the device is online, the slider is enabled in
            // storage, and hostEnabled is true.
            if(online){
            	if(SliderUtils.isSliderEnabled(task.context) && task.controller.hostEnabled){
            		task.controller.host.setVisibility(View.VISIBLE);
            	}else{
            		task.controller.host.setVisibility(View.GONE);
            	}
            }else{
            	task.controller.host.setVisibility(View.GONE);
            }

        } else if (AdController.displayMode == SLManager.TYPE_GRID) {
            if (task.controller.host != null) {
                task.controller.host.setVisibility(View.GONE);
            }
            // Same count-against-limit rule as list mode, but the slider is expanded or collapsed
            // instead of refreshing the host.
            if (SliderUtils.getCount(task.context) > SliderUtils.getLimit(task.context)) {
                if (task.controller.isHidden) {
                    task.controller.isHidden = false;
                    task.controller.updateLayout();
                    task.controller.slider.expand();
                }
            } else if (!task.controller.isHidden) {
                task.controller.isHidden = true;
                task.controller.updateLayout();
                task.controller.slider.collapse();
            }
            // Only the ad view is made visible here; slider visibility is left to the expand and
            // collapse calls above.
            if(online){
            	if(SliderUtils.isSliderEnabled(task.context) && task.controller.adViewEnabled){
            		task.controller.adView.setVisibility(View.VISIBLE);
            	}else{
            		task.controller.slider.setVisibility(View.GONE); 
                	task.controller.adView.setVisibility(View.GONE);
            	}
            }else{
            	task.controller.slider.setVisibility(View.GONE); 
            	task.controller.adView.setVisibility(View.GONE);
            }
        }
    }
}
