// Stand-in for the promotion service's detail tab: the app's detail text.
package com.lv.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lv.app.util.DensityUtil;

public class DetailPanel extends TextView {
	public DetailPanel(Context context) {
		super(context);
		int p = DensityUtil.dipToPx(context, 10);
		setPadding(p, p, p, p);
		setTextColor(Color.BLACK);
		setTextSize(15);
	}

	public void setDetailText(String text) {
		setText(text);
	}
}
