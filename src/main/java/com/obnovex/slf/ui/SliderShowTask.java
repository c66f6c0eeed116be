/*
 * Runnable that reveals a SliderContainer's content and scales it horizontally from 0.9 to 1.1
 * about its centre for the given duration, with the height unchanged. A ScaleEndListener built
 * from this task is attached to that animation.
 */
package com.obnovex.slf.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class SliderShowTask implements Runnable {
	final SliderContainer slider;
	final int duration;

	SliderShowTask(SliderContainer slider, int duration) {
		this.slider = slider;
		this.duration = duration;
	}

	@Override
	public void run() {
		slider.content.setVisibility(View.VISIBLE);
		ScaleAnimation in = new ScaleAnimation(0.9f, 1.1f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		in.setDuration(duration);
		slider.content.startAnimation(in);
		ScaleAnimation end = new ScaleAnimation(1.1f, 0.9f, 1.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		end.setDuration(duration);

		in.setAnimationListener(new ScaleEndListener(this));
	}
}
