// Stand-in for the promotion service's list row: the item's image beside its title.
package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovex.slf.drawables.SliderUtils;

public class ItemView extends LinearLayout {
	private final ImageView image;
	private final TextView title;

	public ItemView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = SliderUtils.dpToPx(context, 4);
		setPadding(pad, pad, pad, pad);
		int size = SliderUtils.dpToPx(context, 40);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(image, new LayoutParams(size, size));
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setPadding(pad, 0, 0, 0);
		addView(title);
	}

	public void setImage(Drawable drawable) {
		image.setImageDrawable(drawable);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
