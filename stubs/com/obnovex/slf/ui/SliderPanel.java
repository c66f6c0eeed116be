// Stand-in for the promotion service's detail panel: the item's icon, title and facts, its
// screenshots (the icon stands in for them; a tap enlarges one), a description that a tap
// expands, and a list of related items.
package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SliderPanel extends LinearLayout {
	Context context;
	/** True while the description is capped at five lines. */
	boolean collapsed = true;
	TextView description;
	ImageView expandIcon;
	Gallery mainList;
	public Gallery popupList;
	public ListView relatedList;
	private final ImageView icon;
	private final TextView title;
	private final TextView facts;
	private final List<Drawable> shots = new ArrayList<Drawable>();

	public SliderPanel(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		setBackgroundColor(0xFF303030);
		int pad = SliderUtils.dpToPx(context, 8);
		setPadding(pad, pad, pad, pad);

		LinearLayout head = new LinearLayout(context);
		icon = new ImageView(context);
		head.addView(icon, new LayoutParams(SliderUtils.dpToPx(context, 56), SliderUtils.dpToPx(context, 56)));
		LinearLayout names = new LinearLayout(context);
		names.setOrientation(VERTICAL);
		names.setPadding(pad, 0, 0, 0);
		title = new TextView(context);
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		facts = new TextView(context);
		facts.setTextColor(0xFFCCCCCC);
		names.addView(title);
		names.addView(facts);
		head.addView(names);
		addView(head);

		BaseAdapter shotAdapter = new BaseAdapter() {
			public int getCount() { return shots.size(); }
			public Object getItem(int position) { return shots.get(position); }
			public long getItemId(int position) { return position; }
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView v = new ImageView(SliderPanel.this.context);
				v.setImageDrawable(shots.get(position));
				v.setLayoutParams(new Gallery.LayoutParams(SliderUtils.dpToPx(SliderPanel.this.context, 96),
						SliderUtils.dpToPx(SliderPanel.this.context, 96)));
				return v;
			}
		};
		mainList = new Gallery(context);
		mainList.setAdapter(shotAdapter);
		mainList.setOnItemClickListener(new ScrollItemClickListener(this));
		addView(mainList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		popupList = new Gallery(context);
		popupList.setAdapter(shotAdapter);
		popupList.setBackgroundColor(Color.BLACK);
		popupList.setVisibility(GONE);
		popupList.setOnItemClickListener(new SelectItemClickListener(this));
		addView(popupList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		description = new TextView(context);
		description.setTextColor(Color.WHITE);
		description.setMaxLines(5);
		expandIcon = new ImageView(context);
		View.OnClickListener expand = new ExpandClickListener(this);
		description.setOnClickListener(expand);
		expandIcon.setOnClickListener(expand);
		addView(description);
		addView(expandIcon);

		relatedList = new ListView(context);
		addView(relatedList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Fills the panel with item, and related as the list below it. */
	public void show(SliderItem item, List<SliderItem> related) {
		File file = SliderUtils.getCacheFile(context, SliderUtils.toCacheKey(item.url), item.id);
		if (!file.exists()) {
			SliderUtils.copyAsset(context, item.url, file);
		}
		Drawable image = ImageCache.loadDrawable(context, file.getAbsolutePath());
		icon.setImageDrawable(image);
		title.setText(item.title);
		facts.setText(item.version + "  " + item.sizeKB + " KB  " + item.downloads + "  " + item.rating + "/5");
		description.setText(item.description);
		shots.clear();
		if (image != null) {
			shots.add(image);
		}
		((BaseAdapter) mainList.getAdapter()).notifyDataSetChanged();
		relatedList.setAdapter(new ArrayAdapter<SliderItem>(context, android.R.layout.simple_list_item_1, related));
	}

	void selectItem(int position) {
		popupList.setVisibility(VISIBLE);
		popupList.setSelection(position);
	}

	public void reset() {
		collapsed = true;
		description.setMaxLines(5);
		popupList.setVisibility(GONE);
		title.setText("");
		facts.setText("");
		description.setText("");
		icon.setImageDrawable(null);
		shots.clear();
		((BaseAdapter) mainList.getAdapter()).notifyDataSetChanged();
		relatedList.setAdapter(null);
	}
}
