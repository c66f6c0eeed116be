// Stand-in for the promotion service's screenshot adapter: one screenshot of the app per item.
package com.lv.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lv.app.cache.CacheFiles;
import com.lv.app.image.ImageManager;
import com.lv.app.model.AppInfo;
import com.lv.app.ui.ImageGallery;
import com.lv.app.util.DensityUtil;

public class GalleryAdapter extends BaseAdapter {
	private final AppInfo item;
	private final Context context;
	private final String[] names;

	public GalleryAdapter(AppInfo item, Context context) {
		this.item = item;
		this.context = context;
		String[] n = DensityUtil.split(item.imageNames, ";");
		this.names = n == null ? new String[0] : n;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int size = parent instanceof ImageGallery ? ((ImageGallery) parent).itemSize : ViewGroup.LayoutParams.WRAP_CONTENT;
		view.setLayoutParams(new Gallery.LayoutParams(size, size));
		ImageManager.getInstance(context).loadImage(view, names[position],
				CacheFiles.fileFor(item.id, names[position]), null);
		return view;
	}
}
