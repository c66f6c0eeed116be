// Stand-in for the ad service's banner: a plain placeholder banner laid over the game at the
// top of the portrait screen (the game's free left margin), which setVisible/show/hide really show and hide. Once it has "loaded" its
// placeholder it calls back the listener's a_(). Nothing leaves the machine.
package com.MoreGames.API;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.k;

public class AdController {
	private final Activity activity;
	final TextView banner;
	private volatile boolean visible = true;

	public AdController(Activity activity, final k listener) {
		this.activity = activity;
		banner = new TextView(activity);
		banner.setBackgroundColor(0xff303848);
		banner.setTextColor(Color.WHITE);
		banner.setGravity(Gravity.CENTER);
		int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(banner, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
		// The placeholder needs no fetching: it has loaded as soon as the banner is laid out.
		banner.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.a_();
			}
		});
	}

	/** Puts the placeholder advertisement into the banner. */
	public void load() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				banner.setText("Advertisement (placeholder)");
			}
		});
	}

	public void refresh() {
		banner.postInvalidate();
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				banner.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	public boolean isVisible() {
		return visible;
	}
}
