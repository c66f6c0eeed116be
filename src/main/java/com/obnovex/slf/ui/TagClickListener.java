/*
 * Click handler that passes the clicked view's Integer tag to the owner's panel.selectItem.
 */
package com.obnovex.slf.ui;

import android.view.View;

class TagClickListener implements View.OnClickListener {
	final ScreenshotRowHolder owner;
	TagClickListener(ScreenshotRowHolder owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.panel.selectItem((Integer) v.getTag());
	}

}
