/*
 * Hides the container's content and calls onHideComplete once the hide animation ends; the start
 * and repeat callbacks do nothing.
 */
package com.obnovex.slf;

import android.view.View;
import android.view.animation.Animation;

import com.obnovex.slf.ui.SliderContainer;

class SliderAnimationListener implements Animation.AnimationListener {
    final SliderContainer container;

    SliderAnimationListener(SliderContainer sliderContainer) {
        this.container = sliderContainer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.content.setVisibility(View.GONE);
        container.onHideComplete();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
