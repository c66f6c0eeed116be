/*
 * Animation listener that, when the animation it watches ends, starts the owner's firstAnim on its
 * target view and attaches firstListener for that animation's own end event.
 */
package com.obnovex.slf.ui;

import android.view.animation.Animation;

class AnimChainListener implements Animation.AnimationListener {
  final AnimChain owner;

  AnimChainListener(AnimChain owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner.target.startAnimation(owner.firstAnim);
    owner.firstAnim.setAnimationListener(owner.firstListener);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
