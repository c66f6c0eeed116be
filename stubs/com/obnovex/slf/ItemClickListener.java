// Stand-in for the promotion service's related-item tap: it sends the tapped item to the running
// detail screen, which stacks it (onNewIntent).
package com.obnovex.slf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.model.SliderItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	private final DetailActivity activity;

	ItemClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SliderItem item = (SliderItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtra(ResourceKeys.detailExtraKey, item.getUri());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
