/*
 * Click handler that toggles a SliderPanel's description using the shared collapsed flag.
 * Collapsing caps it at 5 lines with drawable 45, and expanding sets the cap from the context's
 * desired wallpaper minimum height with drawable 46.
 */
package com.obnovex.slf.ui;

import android.view.View;

import com.obnovex.slf.drawables.BitmapDrawableLoader;

class ExpandClickListener implements View.OnClickListener
{
	final SliderPanel owner;
	
	ExpandClickListener(SliderPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		if (owner.collapsed) {
			owner.description.setMaxLines(owner.context.getWallpaperDesiredMinimumHeight());
			owner.expandIcon.setImageDrawable(BitmapDrawableLoader.getDrawable(owner.context, 46));
			owner.collapsed = false;
		}
		else {
			owner.description.setMaxLines(5);
			owner.expandIcon.setImageDrawable(BitmapDrawableLoader.getDrawable(owner.context, 45));
			owner.collapsed = true;
		}
	
	}

}
