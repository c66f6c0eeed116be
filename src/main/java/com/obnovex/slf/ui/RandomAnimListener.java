/*
 * Animation listener that, when its animation ends, flips a coin and starts either the owner's
 * secondAnim with secondListener or its thirdAnim with thirdListener on the target view. Each
 * branch has an equal chance, and a new Random is made on every end event.
 */
package com.obnovex.slf.ui;

import android.view.animation.Animation;

import java.util.Random;

class RandomAnimListener implements Animation.AnimationListener {
  final AnimChain owner;

  RandomAnimListener(AnimChain owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    Random rand = new Random();
    if (rand.nextBoolean()) {
      owner.target.startAnimation(owner.secondAnim);
      owner.secondAnim.setAnimationListener(owner.secondListener);
    } else {
      owner.target.startAnimation(owner.thirdAnim);
      owner.thirdAnim.setAnimationListener(owner.thirdListener);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

}
