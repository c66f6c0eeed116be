// Stand-in for the promotion service's screenshot gallery: a Gallery whose items take the given
// size and which marks its start and end edges with the given images while more lies that way.
package com.lv.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.Gallery;

public class ImageGallery extends Gallery {
	/** Width and height of each item (a layout size such as FILL_PARENT). */
	public final int itemSize;
	private Bitmap startEdge;
	private Bitmap endEdge;

	public ImageGallery(Context context) {
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public ImageGallery(Context context, int itemSize) {
		super(context);
		this.itemSize = itemSize;
	}

	public void setEdgeBitmaps(Bitmap start, Bitmap end) {
		startEdge = start;
		endEdge = end;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int selected = getSelectedItemPosition();
		if (startEdge != null && selected > 0) {
			canvas.drawBitmap(startEdge, 0, (getHeight() - startEdge.getHeight()) / 2f, null);
		}
		if (endEdge != null && selected >= 0 && selected < getCount() - 1) {
			canvas.drawBitmap(endEdge, getWidth() - endEdge.getWidth(), (getHeight() - endEdge.getHeight()) / 2f, null);
		}
	}
}
