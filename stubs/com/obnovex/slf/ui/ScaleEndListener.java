// Stand-in for the promotion service's end-of-opening callback: the panel needs nothing more
// once it has opened.
package com.obnovex.slf.ui;

import android.view.animation.Animation;

class ScaleEndListener implements Animation.AnimationListener {

	ScaleEndListener(SliderShowTask task) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
