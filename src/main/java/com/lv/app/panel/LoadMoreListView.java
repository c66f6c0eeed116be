/*
 * ListView with a footer that loads further pages from a Pager. A page is requested when the
 * footer text is clicked or when ScrollListener sees the last row during a scroll. loadNextPage
 * sets loading and shows an indeterminate bar before calling pager.loadMore, and finishLoad must
 * be called afterwards to clear loading, or no further page is requested. The footer text is
 * hidden once the pager reports 500 or more items.
 */
package com.lv.app.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lv.app.res.Strings;
import com.lv.app.util.DensityUtil;

public class LoadMoreListView extends ListView {
	private Context context;
	com.lv.app.ui.Pager pager;
	
	/**
	 * Prevents overlapping requests. FooterClickListener and ScrollListener both read it.
	 */
	boolean loading;
	/**
	 * Holds the last state from onScrollStateChanged. The value 0 is SCROLL_STATE_IDLE.
	 */
	int scrollState;
	TextView footerText = null;
	private ProgressBar progressBar = null;
	
	public LoadMoreListView(Context context,com.lv.app.ui.Pager pager) {
		super(context);
		this.context = context;
		this.pager = pager;
		initFooter();
		setupScrollListener();
	}
	
	private void updateFooterVisibility() {
		// Only hides the text. A count below 500 does not make hidden text visible again.
		if (pager.getItemCount() >= 500) footerText.setVisibility(View.GONE);
	}

	public void initFooter(){
		LinearLayout footerTip= new LinearLayout(context);
		footerTip.setBackgroundColor(Color.WHITE);
		footerTip.setOrientation(LinearLayout.VERTICAL);
		footerTip.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(true);
		footerTip.addView(progressBar,
				LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 10));
		progressBar.setVisibility(View.GONE);
		this.footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextSize(25);
		footerText.setText(Strings.loadMoreText);
		footerText.setOnClickListener(new FooterClickListener(this));
		footerTip.addView(footerText,
				LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
		updateFooterVisibility();
		// isSelectable false keeps the footer from acting as a selectable list item.
		addFooterView(footerTip,null,false);
	}

	public void loadNextPage(){
		if(!loading){
			if(progressBar!=null){
				progressBar.setVisibility(View.VISIBLE);
			}
			loading = true;
			pager.loadMore();
		}
	}

	public void finishLoad(){
		if(this.footerText!=null){
			// After each load the footer text switches to the done string.
			this.footerText.setText(Strings.loadDoneText);
		}
		if(progressBar!=null){
			progressBar.setVisibility(View.GONE);
		}
		loading = false;
		updateFooterVisibility();
	}

	public void setupScrollListener(){
		setOnScrollListener(new ScrollListener(this));
	}
}
