/*
 * Single shared panel with a titled header, a close image and a 3-column grid of SliderItems; it
 * also handles taps on those items. setData installs each page in a fresh ItemAdapter and clears
 * the loading flag. A null tap requests the next page at loadedCount. A real tap opens a
 * downloaded item, updates a flag 1 item or opens DetailActivity, and then the panel closes
 * through AdController.
 */
package com.obnovex.slf.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovex.slf.DetailActivity;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.model.StatusSender;
import com.obnovex.slf.AdController;
import com.obnovex.slf.drawables.BitmapDrawableLoader;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;

import java.util.List;

public class SlideView extends LinearLayout implements ItemTapListener {

	private GridView grid;
	Context context;

	/**
	 * Only the first context passed to getInstance is kept; later calls get the same view whatever
	 * context they pass.
	 */
	private static SlideView instance = null;

	private SlideView(Context ctx) {
		super(ctx);
		context = ctx;
		initViews();
	}

	public static SlideView getInstance(Context c) {
		if (instance == null) {
			instance = new SlideView(c);
		}
		return instance;
	}

	private ItemAdapter adapter;
	private int totalCount = 0;
	/**
	 * loadedCount sums the sizes of the pages given to setData and is the offset of the next
	 * request; totalCount is the first item's pageCount.
	 */
	private int loadedCount = 0;
	private boolean loading = false;

	private void initViews() {
		this.setGravity(Gravity.CENTER);
		this.setBackgroundColor(0x55FFFFFF);

		LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		this.setLayoutParams(fillParams);

		LinearLayout inner = new LinearLayout(context);
		inner.setBackgroundColor(0xFFFFFFFF);
		inner.setOrientation(LinearLayout.VERTICAL);
		this.addView(inner, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		FrameLayout header = new FrameLayout(context);
		inner.addView(header, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView label = new TextView(context);
		label.setText(ResourceKeys.gridTitle);
		label.setTextSize(18);
		label.setTextColor(0xFFC84E84);

		FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		labelLp.leftMargin = SliderUtils.dpToPx(context, 10);
		header.addView(label, labelLp);

		ImageView closeButton = new ImageView(context);
		closeButton.setImageDrawable(BitmapDrawableLoader.getDrawable(context,
				55));

		FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		header.addView(closeButton, closeLp);

		closeButton.setOnClickListener(new CloseClickListener(this));

		LinearLayout separator = new LinearLayout(context);
		separator.setBackgroundColor(0xFFC84E84);

		FrameLayout.LayoutParams separatorLp = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, SliderUtils.dpToPx(context, 2));
		// The 2 dp line sits at the bottom of the header frame, under the title and the close
		// button.
		separatorLp.gravity = Gravity.BOTTOM;
		header.addView(separator, separatorLp);

		grid = new GridView(context);
		grid.setNumColumns(3);
		// The grid is 50 dp narrower than the screen and shows items in 3 columns.
		FrameLayout.LayoutParams gridLp = new FrameLayout.LayoutParams(SliderUtils
				.getScreenWidth(context)
				- SliderUtils.dpToPx(context, 50),
				LayoutParams.WRAP_CONTENT);
		inner.addView(grid, gridLp);

	}

	public void resetLoading() {
		loading = false;
	}

	@Override
	public void onItemClicked(SliderItem item) {
		// A null item is the request for the next page. The loading flag blocks duplicate requests
		// until setData or resetLoading clears it.
		if (item == null) {
			if (!loading) {
				loading = true;
				if (loadedCount >= totalCount) {
					// The offset wraps: with totalCount 20, pages of 10 and 10 make loadedCount
					// 20, so the next request restarts at 0.
					loadedCount = 0;
				}
				AdController.getInstance(context).loadPage(loadedCount);
			}
			return;
		}

		if (SliderUtils.isDownloaded(context, item.id)) {
			SliderUtils.openDownloaded(context, item.id);
			Toast.makeText(context,
					ResourceKeys.openingToastPrefix + item.title + "...", Toast.LENGTH_SHORT).show();
		} else {
			// Flag 1 items are updated in place and saved with status 2. Everything else opens
			// DetailActivity and is saved with status 1.
			if (item.flag == 1) {
				SliderUtils.updateItem(context, item);
				item.status = 2;
				SliderUtils.saveItem(item, context);
				new StatusSender().send(context);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, DetailActivity.class);
				intent.putExtra(ResourceKeys.detailExtraKey, item.getUri());
				item.status = 1;
				SliderUtils.saveItem(item, context);
				new StatusSender().send(context);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		}
		// Every tap on a real item closes the panel, whichever branch ran.
		AdController.getInstance(context).close();
	}

	public void onHide() {

	}

	public void clearContent() {

	}

	public void setData(List data) {
		loading = false;
		// data must hold at least one item, since its first item supplies pageCount.
		totalCount = ((SliderItem) data.get(0)).pageCount;
		loadedCount = loadedCount + data.size();
		// The grid shows only the latest page, which the adapter repeats within its 65535-row
		// count.
		adapter = new ItemAdapter(context, data);
		grid.setAdapter(adapter);
		adapter.setListener(this);
		adapter.notifyDataSetChanged();

	}

}
