// Stand-in for the promotion service's item list: a ListView that keeps the item listener it is
// given.
package com.obnovex.slf.ui;

import android.content.Context;
import android.widget.ListView;

import com.obnovex.slf.ItemListener;

public class ItemListView extends ListView {
	ItemListener itemListener;

	public ItemListView(Context context) {
		super(context);
	}

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}
}
