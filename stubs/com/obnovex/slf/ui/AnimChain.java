// Stand-in for the promotion service's animation chain: the target view, its three animations and
// their listeners, as AnimChainListener and RandomAnimListener read them.
package com.obnovex.slf.ui;

import android.view.View;
import android.view.animation.Animation;

class AnimChain {
	View target;
	Animation firstAnim;
	Animation secondAnim;
	Animation thirdAnim;
	Animation.AnimationListener firstListener;
	Animation.AnimationListener secondListener;
	Animation.AnimationListener thirdListener;
}
