/*
 * Horizontal row of screenshot ImageViews. setBitmaps adds one tagged, clickable view per bitmap.
 * loadImages then asks ImageManager to load each child's image by name from the item's
 * ';'-separated imageNames, using a per-image cache file. Clicks reach the ItemSelectListener set
 * by setListener through ImageRowClickListener.
 */
package com.lv.app.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lv.app.cache.CacheFiles;
import com.lv.app.image.DrawableLoader;
import com.lv.app.image.ImageManager;
import com.lv.app.model.AppInfo;
import com.lv.app.util.DensityUtil;
import com.lv.app.util.Logger;

import java.io.File;
import java.util.List;

public class ScreenshotRow extends LinearLayout{
	ItemSelectListener listener = null;
	private Context context;

	public ScreenshotRow(Context context) {
		super(context);
		this.context = context;
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setListener(ItemSelectListener listener){
		this.listener = listener;
	}

	public void loadImages(AppInfo item){
		String[] names = DensityUtil.split(item.imageNames,";");
		if(names==null) return;
		ImageManager mgr = ImageManager.getInstance(getContext());
		// Loops over existing children only, so nothing loads until setBitmaps has added views.
		// Child i is paired with name i.
		for(int i=0;i<getChildCount();i++){
			File file = CacheFiles.fileFor(item.id, names[i]);
			mgr.loadImage((ImageView) getChildAt(i), names[i], file, null);
			Logger.log("开始----------------------加载------------------------截图");
		}
	}

	public void setBitmaps(List bmps){
		for(int i=0;i<bmps.size();i++){
			ImageView iview = new ImageView(context);
			iview.setBackgroundDrawable(DrawableLoader
					.toDrawable(context, (Bitmap) bmps.get(i)));
			// The tag is the position that ImageRowClickListener reports.
			iview.setTag(i);
			iview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					((Bitmap) bmps.get(i)).getHeight());
			lp.weight = 1;
			lp.bottomMargin = lp.topMargin = lp.leftMargin = lp.rightMargin = DensityUtil
					.dp(context, 3);
			int w = DensityUtil.screenWidth(context);
			// Fits two images per screen width: the width minus four dp(3) margins, halved. For
			// example, a 720 px screen with dp(3) at 6 gives (720 - 24) / 2 = 342.
			int imgWidth = (w-DensityUtil.dp(context, 3)*4)/2;
			int firstWidth = ((Bitmap) bmps.get(0)).getWidth();
			// Every image takes its aspect ratio from the first bitmap. A 342-wide slot with a 480
			// by 800 first bitmap gets 342 * 800 / 480 = 570.
			int imgHeight = imgWidth*((Bitmap) bmps.get(0)).getHeight()/firstWidth;
			// These values replace the WRAP_CONTENT width and bitmap height given to the
			// constructor above.
			lp.width = imgWidth;
			lp.height = imgHeight;
			addView(iview, lp);
			iview.setOnClickListener(new ImageRowClickListener(this));
		}
	}
}
