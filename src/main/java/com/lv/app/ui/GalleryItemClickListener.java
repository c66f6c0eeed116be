/*
 * Closes the visible popup gallery when one of its items is tapped, moves topGallery to the same
 * position and clears popupVisible; taps on a hidden popup do nothing.
 */
package com.lv.app.ui;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	GalleryItemClickListener (OverviewPanel contentView) {
		owner = contentView;
	}

	final OverviewPanel owner;

	@Override
	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		if (owner.popupGallery.getVisibility() == View.VISIBLE) {
			owner.popupGallery.setVisibility(View.GONE);
			owner.topGallery.setSelection(position);
			owner.popupVisible = false;
		}
	}
}
