// Stand-in for the promotion service's panel push: it stacks the view in the detail screen's
// container and slides it in over the one below.
package com.obnovex.slf;

import android.view.View;
import android.widget.FrameLayout;

class ShowViewTask implements Runnable {
	private final DetailActivity activity;
	private final View view;

	ShowViewTask(DetailActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		if (activity.container == null) {
			activity.container = new FrameLayout(activity);
			activity.setContentView(activity.container);
		}
		View below = activity.viewStack.isEmpty() ? null : (View) activity.viewStack.peek();
		activity.viewStack.push(view);
		activity.container.addView(view);
		if (below != null) {
			below.startAnimation(activity.slideOutLeft);
			view.startAnimation(activity.slideInRight);
		}
		activity.currentView = view;
	}
}
