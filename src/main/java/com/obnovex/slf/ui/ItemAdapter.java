/*
 * Adapter that repeats a list of SliderItems in a cycle so the list looks endless. getView binds
 * an ItemView for each row with an alternating background, the item's title and an
 * ItemOpenListener. The image comes from the cache file when it exists; otherwise the placeholder
 * is shown and a download starts, and its messages reach ImageLoadHandler so the adapter rebinds.
 */
package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnovex.slf.AdUtils;
import com.obnovex.slf.DownloadListener;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.download.DownloadRequest;
import com.obnovex.slf.download.SdkInitializer;
import com.obnovex.slf.drawables.BitmapDrawableLoader;
import com.obnovex.slf.drawables.SliderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private List items = new ArrayList();
	Drawable placeholder;
	private DownloadListener downloadListener;
	ItemTapListener listener;
	/**
	 * Shared by every download started here; it calls notifyDataSetChanged on this adapter.
	 */
	private Handler handler = new ImageLoadHandler(this);
	Context context;

	public ItemAdapter(Context context, List list) {
		this.context = context;
		// The caller's list object is kept, not copied, so setItems clears and refills that same
		// list.
		items = list;
		placeholder = BitmapDrawableLoader.getDrawable(this.context, 16);
	}

	private void loadImage(SliderItem item) {
		SdkInitializer.init(this.context);

		downloadListener = new DownloadListener(context, item, handler);

		DownloadRequest request = new DownloadRequest(item.url, SliderUtils.getCacheFile(
				context, SliderUtils.toCacheKey(item.url), item.id), 0);
		request.setTag(item.id);

		AdUtils.loadImage(context, request, downloadListener);

	}

	public List getItems() {
		return items;
	}

	public void setItems(List list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void setListener(ItemTapListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Any non-empty list reports 65535 rows, so scrolling appears endless; getView maps each
		// position back into the items.
		return items.size() > 0 ? 65535 : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView view = (ItemView) convertView;
		if (view == null) {
			view = new ItemView(context);
		}
		// Position modulo the item count picks the item: with 3 items, position 32768 shows
		// items[2].
		SliderItem item = (SliderItem) this.items.get(position % items.size());
		view.setTag(item.id);
		if (position % 2 == 0) {
			view.setBackgroundColor(0xBB414141);
		} else {
			view.setBackgroundColor(0xBB494949);
		}
		view.setTag(position);

		File f = SliderUtils.getCacheFile(context, SliderUtils
				.toCacheKey(item.url), item.id);

		if (f != null && f.exists()) {
			// Load it from the file cache
			view.setImage(ImageCache.loadDrawable(context, f.getAbsolutePath()));
		} else {
			view.setImage(placeholder);
			loadImage(item);
		}
		view.setTitle(item.title  );

		view.setOnClickListener(new ItemOpenListener(this, item));
		return view;
	}

	@Override
	public void notifyDataSetInvalidated() {
	}

}
