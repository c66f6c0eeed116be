// Stand-in for the promotion service's page base: a page's view, and the browser that shows it.
package com.lv.app.ui;

import android.view.View;

import com.lv.app.MyActivity;

public class BaseView {
	public View contentView;
	/** The browser showing this page. */
	public MyActivity browser;

	public void onPageSelected(int position) {
	}

	/** True when the page has closed a popup of its own (Back is used up). */
	public boolean closePopup() {
		return false;
	}
}
