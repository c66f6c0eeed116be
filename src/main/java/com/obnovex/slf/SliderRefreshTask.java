/*
 * TimerTask that runs on the Timer's thread and passes the layout work to the controller's
 * Handler, wrapped in a LayoutUpdateTask.
 */
package com.obnovex.slf;

import android.content.Context;

import java.util.TimerTask;

class SliderRefreshTask extends TimerTask {

    final AdController controller;
    Context context;

    public SliderRefreshTask(AdController adController, Context context) {
        this.controller = adController;
        this.context = context;
    }

    @Override
    public void run() {
        // Posting to the Handler moves the visibility changes off the Timer thread and onto the
        // Handler's thread.
        controller.handler.post(new LayoutUpdateTask(this));
    }
}
