// Stand-in for the promotion service's "click" button handler. OverviewPanel builds that button
// but never adds it to its layout, so this is never called.
package com.lv.app.ui;

import android.view.View;

class ClickButtonListener implements View.OnClickListener {
	final OverviewPanel owner;

	ClickButtonListener(OverviewPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
