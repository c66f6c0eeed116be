package com.obnovex.slf.ui;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.obnovex.slf.drawables.SliderUtils;

import java.util.List;

class ImageHeightTask implements Runnable{
 final CacheHandler owner;
final LinearLayout.LayoutParams params;
final List bitmaps;
ImageHeightTask(CacheHandler owner,LinearLayout.LayoutParams params,List bitmaps){
	this.owner=owner;
	this.params=params;
	this.bitmaps=bitmaps;
}
@Override
public void run() {
	// Subtracts each bitmap's left and right margins, then splits what remains evenly. For
	// example, a 1080 px screen with 10 + 10 px margins and 3 bitmaps gives 1080 - 60 = 1020, then
	// 340 px each.
	int realW=SliderUtils.getScreenWidth(owner.context)-(params.leftMargin+params.rightMargin)*bitmaps.size();
	// bitmaps must not be empty, or this divides by zero.
	realW=realW/bitmaps.size();
	Bitmap first= (Bitmap) bitmaps.get(0);
	
	int originalW=first.getWidth();
	int originalH=first.getHeight();		
	// Keeps the first bitmap's aspect ratio with integer division. A 200x100 bitmap at 340 px wide
	// gives 170.
	int newH=(realW*originalH)/originalW;
	// The static height is set only once, so every later container reuses the first height
	// computed.
	if (CacheHandler.imageHeight==0){
		CacheHandler.imageHeight=newH;
	}
	
	if (CacheHandler.imageHeight!=0){
		params.height=CacheHandler.imageHeight;
		owner.container.setLayoutParams(params);
	}
	
}	 			
}
