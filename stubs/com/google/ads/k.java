// Stand-in for the ad service's ad-event listener (the game implements it; a_() = an ad has loaded).
package com.google.ads;

public interface k {
	void a_();
}
