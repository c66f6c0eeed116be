// Stand-in for the promotion service's top gallery handler: a tapped screenshot opens the
// full-screen gallery at it.
package com.lv.app.ui;

import android.view.View;
import android.widget.AdapterView;

class TopGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final OverviewPanel owner;

	TopGalleryItemClickListener(OverviewPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.onItemSelected(position);
	}
}
