package com.dalretec.gbd.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalretec.gbd.Engine;

/**
 * GameView
 *
 * The activity's content: shows the last frame that the frame loop drew into the back buffer.
 */
public final class GameView extends View {

	public GameView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap frame = Engine.graphics.getBackBuffer();
		if (frame != null) {
			canvas.drawBitmap(frame, 0, 0, null);
		}
	}
}
