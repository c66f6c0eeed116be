/*
 * Close button handler for SlideView: any click asks the AdController singleton for the view's
 * context to close.
 */
package com.obnovex.slf.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final SlideView owner;
	CloseClickListener(SlideView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		com.obnovex.slf.AdController.getInstance(owner.context).close();
	}

}
