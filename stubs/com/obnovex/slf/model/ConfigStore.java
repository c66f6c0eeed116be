// Stand-in for the promotion service's configuration cache: it holds the item list the local
// store last handed it.
package com.obnovex.slf.model;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConfigStore {
	private static ConfigStore instance;
	private List<SliderItem> items = new ArrayList<SliderItem>();

	public static synchronized ConfigStore getInstance() {
		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}

	public void update(Context context, List<SliderItem> items) {
		this.items = items;
		Log.d("v_sl", "config holds " + items.size() + " items");
	}
}
