// Stand-in for the promotion service's panel frame: it holds one panel (content) and shows it
// (SliderShowTask) or is told it was hidden (SliderAnimationListener).
package com.obnovex.slf.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SliderContainer extends FrameLayout {
	public final View content;

	public SliderContainer(Context context, View content) {
		super(context);
		this.content = content;
		addView(content);
	}

	public void expand() {
		setVisibility(VISIBLE);
		post(new SliderShowTask(this, 300));
	}

	public void collapse() {
		content.setVisibility(GONE);
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** The content shrank away: the frame goes too, until expand. */
	public void onHideComplete() {
		setVisibility(GONE);
	}
}
