// Stand-in for the promotion service's row tap: it hands the row's item to the adapter's listener.
package com.obnovex.slf.ui;

import android.view.View;

import com.obnovex.slf.model.SliderItem;

class ItemOpenListener implements View.OnClickListener {
	private final ItemAdapter adapter;
	private final SliderItem item;

	ItemOpenListener(ItemAdapter adapter, SliderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClicked(item);
	}
}
