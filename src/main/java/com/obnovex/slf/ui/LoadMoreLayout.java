/*
 * Vertical layout that shows a spinner until the first page of SliderItems arrives, then an
 * ItemListView fed by an ItemAdapter above a footer with an arrow and a refresh icon. A footer
 * click disables the footer, spins the icon and asks AdController for the page at the running
 * offset. onDataLoaded takes each response: it stops the spin, re-enables the footer and updates
 * the counters. It installs the adapter on the first response and swaps in the new page on later
 * ones.
 */
package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obnovex.slf.AdController;
import com.obnovex.slf.ItemListener;
import com.obnovex.slf.SLManager;
import com.obnovex.slf.drawables.BitmapDrawableLoader;
import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadMoreLayout extends LinearLayout implements View.OnClickListener {

	private LinearLayout container;
	private ItemTapListener listener;
	private ItemListView listView;
	private ItemAdapter adapter;
	private Context context;
	private ProgressBar progressBar;
	/**
	 * Counts the responses accepted by onDataLoaded; the value 1 marks the first page, which
	 * installs the adapter and attaches the list.
	 */
	private int requestCount;
	private View footer;
	private ImageView arrowImg;
	private ImageView refreshImg;
	private Handler handler = new Handler();
	private LoadCallback callback;

	public LoadMoreLayout(Context context) {
		super(context);
		this.context = context;
		requestCount = 0;

		setOrientation(VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
		container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams containerLp = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Weight 1 lets the container take the height left over by the footer below it.
		containerLp.weight=1;
		addView(container, containerLp);

		listView = new ItemListView(this.context);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// Tag 1 lets onDataLoaded find the list inside container with findViewWithTag; the footer
		// also has tag 1 but sits outside container, so the lookup cannot hit it.
		listView.setTag(1);
		listView.setVerticalScrollBarEnabled(true);
		LayoutParams fillParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		this.setLayoutParams(fillParams);

		// progress bar
		progressBar = new ProgressBar(context);
		progressBar.setTag(2);
		container.setGravity(Gravity.CENTER);
		container.addView(progressBar);

		// footer of list view
		footer = createFooter(this.context);
		footer.setTag(1);
		addView(footer);
		// The footer stays hidden until the first page arrives, and its tag 1 routes its clicks to
		// case 1 of onClick.
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(this);

	}

	public View createFooter(Context ctx) {

		LinearLayout root = new LinearLayout(ctx);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor((0xBB414141));

		LinearLayout divider = new LinearLayout(ctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, SliderUtils.dpToPx(ctx, 2), 0,
				SliderUtils.dpToPx(ctx, 2));
		divider
				.setBackgroundDrawable(BitmapDrawableLoader.getDrawable(ctx,
						22));
		root.addView(divider, lp);

		LinearLayout.LayoutParams contentsLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentsLp.setMargins(0, SliderUtils.dpToPx(ctx, 5), 0, SliderUtils.dpToPx(ctx, 5));
		contentsLp.gravity = Gravity.CENTER_HORIZONTAL;

		FrameLayout contents = new FrameLayout(ctx);
		root.addView(contents, contentsLp);

		arrowImg = new ImageView(ctx);
		FrameLayout.LayoutParams arrowLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Drawable icon = BitmapDrawableLoader.getDrawable(ctx, 49);
		arrowImg.setImageDrawable(icon);
		contents.addView(arrowImg, arrowLp);

		FrameLayout.LayoutParams refreshLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		refreshImg = new ImageView(ctx);
		refreshImg.setBackgroundDrawable(BitmapDrawableLoader.getDrawable(ctx,
				50));
		contents.addView(refreshImg, refreshLp);

		return root;
	}

	/**
	 * Spins the refresh image about its centre once every 800 ms with linear timing and no end;
	 * onDataLoaded stops it with clearAnimation.
	 */
	public void startRotation() {
		RotateAnimation anim = new RotateAnimation(0.0f, +360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(800);// 设置动画持续时间
		anim.setInterpolator(context, android.R.anim.linear_interpolator);
		anim.setRepeatCount(Animation.INFINITE);
		refreshImg.startAnimation(anim);
	}

	public void setListener(ItemTapListener listener) {
		this.listener = listener;
	}

	public void setItemListener(ItemListener itemListener) {
		listView.setItemListener(itemListener);
	}

	public void setCallback(LoadCallback callback) {
		this.callback = callback;
	}

	/**
	 * totalCount sums the counts of accepted responses and is the offset of the next page request;
	 * pageCount is copied from the first item of each non-empty response.
	 */
	private int totalCount = 0;
	private int pageCount = 0;

	/**
	 * count is added to the running total. A first response with no items and a zero total hides the
	 * slider.
	 */
	public void onDataLoaded(List list, int count) {
		if ((list == null || list.size() == 0) && totalCount == 0) {
			SLManager.getInstance(context).hideSlider(context);
			return;
		}
		totalCount = totalCount + count;
		requestCount = requestCount + 1;

		// Clearing the animation and re-enabling the footer end the busy state that a footer click
		// started.
		if (refreshImg != null) {
			refreshImg.clearAnimation();
		}
		footer.setClickable(true);
		if (listView == null) {
			listView = new ItemListView(context);
		}
		if (list != null && list.size() > 0) {
			pageCount = ((SliderItem) list.get(0)).pageCount;
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				SliderItem item = (SliderItem) iterator.next();
				item.seen = 1;
			}
		}

		if (adapter == null) {
			// The first adapter gets the response with duplicate ids dropped: ids 4, 7, 4 become
			// 4, 7.
			List newList = new ArrayList();
			if (list != null && list.size() > 0) {
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					SliderItem item = (SliderItem) iterator.next();
					if (!containsItem(newList, item)) {
						newList.add(item);
					}
				}
			} else {
				Log.d("v_sl", "server back null");
				// An empty response that leaves the total below 1 hides the slider before any
				// adapter exists.
				if (totalCount < 1) {
					SLManager.getInstance(context).hideSlider(context);
					return;
				}
			}
			adapter = new ItemAdapter(context, newList);
			adapter.setListener(listener);
		} else {
			// With an adapter already in place, a zero total hides the slider, but the rest of the
			// method still runs.
			if (totalCount == 0) {
				SLManager.getInstance(context).hideSlider(context);
			}
		}
		// Later responses replace the adapter's contents with the new page, without the duplicate
		// check used on the first one.
		if (list != null && requestCount != 1) {
			adapter.setItems(list);
		} else if (getItems() != null && getItems().size() > 0) {
		}
		if (requestCount == 1 ) {
			listView.setDividerHeight(0);
			listView.setAdapter(adapter);
		}
		footer.setVisibility(View.VISIBLE);
		container.removeView(progressBar);
		if (requestCount == 1) {
			container.addView(listView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Starting in the middle leaves room to scroll both ways: 65535 / 2 + 1 = 32768.
			listView
					.setSelection(listView.getCount() / 2 + 1);
		}

		else if (container.findViewWithTag(1) == null) {

			container.addView(listView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			listView
					.setSelection(listView.getCount() / 2 + 1);

		}

	}

	protected boolean containsItem(List list, SliderItem item) {
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			SliderItem it = (SliderItem) iterator.next();
			if (it.id == item.id) {
				return true;
			}
		}
		return false;
	}

	public List getItems() {
		return adapter != null ? adapter.getItems() : null;
	}

	/**
	 * Reports the list view's row count, which is 65535 once items are present, not the number of
	 * distinct items.
	 */
	public int getItemCount() {
		return listView != null ? listView.getCount() : 0;
	}

	@Override
	public void onClick(View view) {
		switch ((Integer) view.getTag()) {
		case 1:
			footer.setClickable(false);
			startRotation();
			// Once the running total reaches the page count, loading starts again from 0.
			if (totalCount >= pageCount) {
				totalCount = 0;
			}
			// totalCount is the offset: two responses with count 10 request offset 20, and with
			// pageCount 20 it first resets to 0.
			AdController.getInstance(context).loadPage(totalCount);
			break;
		}
	}
}
