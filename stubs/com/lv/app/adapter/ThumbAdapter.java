// Stand-in for the promotion service's related-apps adapter: each app's icon over its name.
package com.lv.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lv.app.cache.CacheFiles;
import com.lv.app.image.DrawableLoader;
import com.lv.app.image.ImageManager;
import com.lv.app.model.AppInfo;
import com.lv.app.util.DensityUtil;

import java.util.List;

public class ThumbAdapter extends BaseAdapter {
	private final Context context;
	private final List list;

	public ThumbAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((AppInfo) list.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo app = (AppInfo) list.get(position);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = DensityUtil.dipToPx(context, 6);
		cell.setPadding(pad, pad, pad, pad);
		ImageView icon = new ImageView(context);
		icon.setBackgroundDrawable(DrawableLoader.getDrawable(context, "0016.png"));
		int size = DensityUtil.dipToPx(context, 48);
		cell.addView(icon, new LinearLayout.LayoutParams(size, size));
		ImageManager.getInstance(context).loadImage(icon, app.iconUrl, CacheFiles.getIconFile(app), null);
		TextView title = new TextView(context);
		title.setText(app.title);
		title.setTextColor(Color.BLACK);
		title.setSingleLine();
		title.setGravity(Gravity.CENTER);
		cell.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
