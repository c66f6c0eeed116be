// Stand-in for the promotion service's panel controller. It puts the list panel (mode 1, in the
// host) or the grid panel (mode 2, in the slider over the adView layer) on the activity that first
// asked for it, serves their pages from the stand-in server (the stored inventory items), and
// runs the SliderRefreshTask each second to show or hide them.
package com.obnovex.slf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.ui.LoadMoreLayout;
import com.obnovex.slf.ui.SlideView;
import com.obnovex.slf.ui.SliderContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdController {
	static int displayMode = SLManager.TYPE_LIST;
	private static final int PAGE_SIZE = 5;
	private static AdController instance;

	Handler handler = new Handler(Looper.getMainLooper());
	View adView;
	SliderContainer slider;
	SliderContainer host;
	boolean isHidden = true;
	boolean hostEnabled;
	boolean adViewEnabled;

	private final Context context;
	private Activity activity;
	private LoadMoreLayout list;
	private SlideView grid;
	private Timer timer;

	private AdController(Context context) {
		this.context = context;
	}

	public static synchronized AdController getInstance(Context context) {
		if (instance == null) {
			instance = new AdController(context);
		}
		return instance;
	}

	/**
	 * Builds the mode's panel on first use, on the first activity that asked for a panel, and starts
	 * the refresh timer.
	 */
	void show(Context asker, int mode) {
		if (activity == null && asker instanceof Activity) {
			activity = (Activity) asker;
		}
		if (activity == null) {
			Log.d("v_sl", "no activity to show the panel on");
			return;
		}
		if (mode != displayMode) {
			isHidden = true;
		}
		displayMode = mode;
		if (mode == SLManager.TYPE_LIST && host == null) {
			list = new LoadMoreLayout(activity);
			list.setListener(SlideView.getInstance(activity));
			host = new SliderContainer(activity, list);
			host.setVisibility(View.GONE);
			activity.addContentView(host, new FrameLayout.LayoutParams(SliderUtils.getScreenWidth(activity) / 3,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			loadPage(0);
		} else if (mode == SLManager.TYPE_GRID && slider == null) {
			grid = SlideView.getInstance(activity);
			slider = new SliderContainer(activity, grid);
			grid.setVisibility(View.GONE);
			FrameLayout layer = new FrameLayout(activity);
			layer.addView(slider);
			adView = layer;
			adView.setVisibility(View.GONE);
			activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			loadPage(0);
		} else if (mode == SLManager.TYPE_GRID) {
			slider.expand();
		}
		hostEnabled = true;
		adViewEnabled = true;
		if (timer == null) {
			timer = new Timer(true);
			timer.schedule(new SliderRefreshTask(this, context), 0, 1000);
		}
	}

	public void hide() {
		for (View v : new View[] {host, adView}) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/** Closes the open panel until release: the grid shrinks away, the list leaves. */
	public void close() {
		if (displayMode == SLManager.TYPE_GRID && slider != null) {
			ScaleAnimation out = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			out.setDuration(300);
			out.setAnimationListener(new SliderAnimationListener(slider));
			slider.content.startAnimation(out);
		} else if (host != null) {
			hostEnabled = false;
			host.setVisibility(View.GONE);
		}
	}

	/** Lets the list come back once the detail screen it opened is gone. */
	public void release() {
		hostEnabled = true;
	}

	/** Shows the host's content only while there is something to promote. */
	void updateLayout() {
		if (host != null) {
			host.content.setVisibility(isHidden ? View.GONE : View.VISIBLE);
		}
	}

	/** The stand-in server's page: up to PAGE_SIZE items not yet installed, from offset on. */
	public void loadPage(int offset) {
		List<SliderItem> all = new ArrayList<SliderItem>();
		for (SliderItem item : SliderUtils.getConfigData(context)) {
			if (item.status != 5) {
				all.add(item);
			}
		}
		final List<SliderItem> page = new ArrayList<SliderItem>();
		for (int i = offset; i < all.size() && page.size() < PAGE_SIZE; i++) {
			SliderItem item = all.get(i);
			item.pageCount = all.size();
			page.add(item);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (displayMode == SLManager.TYPE_GRID && grid != null) {
					if (page.isEmpty()) {
						grid.resetLoading();
					} else {
						grid.setData(page);
					}
				} else if (list != null) {
					list.onDataLoaded(page, page.size());
				}
			}
		});
	}
}
