package com.lv.app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lv.app.image.AssetBitmaps;

/**
 * Click handler shared by the intro text and its toggle image. It flips the line limit and the
 * image between two states.
 */
class ToggleListener implements View.OnClickListener {
	ToggleListener (OverviewPanel contentView) {
		owner = contentView;
	}

	final OverviewPanel owner;

	@Override
	public void onClick(View v) {
		// While collapsed is true the text is capped at five lines. A click lifts that cap; the
		// other branch restores it.
		if (owner.collapsed) {
			int limit = owner.context.getWallpaperDesiredMinimumHeight();
			owner.contentText.setMaxLines (limit);
			BitmapDrawable bmd = new BitmapDrawable(AssetBitmaps.load("0065.png"));
			owner.toggleImage.setImageDrawable(bmd);
			owner.collapsed = false;

		} else {
			owner.contentText.setMaxLines(5);
			BitmapDrawable bmd = new BitmapDrawable(AssetBitmaps.load("0056.png"));
			owner.toggleImage.setImageDrawable(bmd);
			owner.collapsed = true;

		}
	}
}
