/*
 * Runnable that sizes a ScreenshotRowHolder's container. It splits the screen width, minus both
 * margins for each bitmap, evenly among the bitmaps and scales the first bitmap's height to that
 * width. It stores the result in the static imageHeight only while that is 0, so later rows reuse
 * the first value.
 */
package com.obnovex.slf.ui;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.obnovex.slf.drawables.SliderUtils;

import java.util.List;

class ImageHeightTask implements Runnable{
 final ScreenshotRowHolder owner;
final LinearLayout.LayoutParams params;
final List bitmaps;
ImageHeightTask(ScreenshotRowHolder owner,LinearLayout.LayoutParams params,List bitmaps){
	this.owner=owner;
	this.params=params;
	this.bitmaps=bitmaps;
}
@Override
public void run() {
	int realW=SliderUtils.getScreenWidth(owner.context)-(params.leftMargin+params.rightMargin)*bitmaps.size();
	realW=realW/bitmaps.size();
	Bitmap first= (Bitmap) bitmaps.get(0);
	
	int originalW=first.getWidth();
	int originalH=first.getHeight();		
	// Example: a 1080 screen, margins 10+10 and 3 bitmaps give (1080-60)/3 = 340, and a 480x800
	// first bitmap gives 340*800/480 = 566 after integer division.
	int newH=(realW*originalH)/originalW;
	if (ScreenshotRowHolder.imageHeight==0){
		ScreenshotRowHolder.imageHeight=newH;
	}
	
	if (ScreenshotRowHolder.imageHeight!=0){
		params.height=ScreenshotRowHolder.imageHeight;
		owner.container.setLayoutParams(params);
	}
	
}	 			
}
