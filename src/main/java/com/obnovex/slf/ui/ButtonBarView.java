package com.obnovex.slf.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovex.slf.drawables.BitmapDrawableLoader;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;

public class ButtonBarView extends LinearLayout implements View.OnClickListener {
	/**
	 * The container of the title.
	 */
	private LinearLayout titleLayout;

	/**
	 * The title text container.
	 */
	private TextView titleView;

	/**
	 * The main container of the whole view.
	 */
	private LinearLayout outerLayout;

	/**
	 * The layout with the buttons.
	 */
	private LinearLayout buttonRow;

	/**
	 * The first button.
	 */
	private Button firstButton;

	/**
	 * The second button.
	 */
	private Button secondButton;

	/**
	 * The listener for click events.
	 */
	private View.OnClickListener clickListener;

	/**
	 * Prepares the <code>ButtonBarView</code>.
	 * 
	 * @param ctx
	 *            Context object
	 */
	public ButtonBarView(Context ctx) {
		super(ctx);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// Prepare the wrapper
		outerLayout = new LinearLayout(ctx);
		outerLayout.setBackgroundDrawable(BitmapDrawableLoader
				.loadNinePatchDrawable(ctx, 34));
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		addView(outerLayout, lp);

		// Title holder
		titleLayout = new LinearLayout(ctx);
		titleLayout.setBackgroundDrawable(BitmapDrawableLoader
				.loadNinePatchDrawable(ctx, 32));

		// Add a title holder
		outerLayout.addView(titleLayout, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// Title view params
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(SliderUtils.dpToPx(ctx, 40), SliderUtils.dpToPx(ctx, 10),
				SliderUtils.dpToPx(ctx, 40), SliderUtils.dpToPx(ctx, 10));

		// Prepare title view
		titleView = new TextView(ctx);
		titleView.setSingleLine(true);
		titleView.setText(ResourceKeys.buttonBarTitle);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.WHITE);
		titleLayout.addView(titleView, lp);

		// Button container params
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(SliderUtils.dpToPx(ctx, 20),
				SliderUtils.dpToPx(ctx, 10), SliderUtils.dpToPx(ctx, 20),
				SliderUtils.dpToPx(ctx, 10));

		// Prepare buttons' container
		buttonRow = new LinearLayout(ctx);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		outerLayout.addView(buttonRow, lp);

		// Button params
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		// The first button's right margin and the second button's left margin give a 40dp gap
		// between them. Weight 1 on each splits the rest of the width evenly.
		lp.rightMargin = SliderUtils.dpToPx(ctx, 20);

		// Prepare first button
		firstButton = new Button(ctx);
		firstButton.setText(ResourceKeys.firstButtonLabel);
		firstButton.setPadding(0, SliderUtils.dpToPx(ctx, 10), 0,
				SliderUtils.dpToPx(ctx, 10));
		firstButton.setTextSize(20);
		firstButton.setTextColor(Color.WHITE);
		firstButton.setBackgroundDrawable(BitmapDrawableLoader
				.loadNinePatchDrawable(ctx, 35));
		firstButton.setOnClickListener(this);

		// Set the first button's tag
		firstButton.setTag(1);
		buttonRow.addView(firstButton, lp);

		// Prepare second button params
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.leftMargin = SliderUtils.dpToPx(ctx, 20);

		// Prepare second button
		secondButton = new Button(ctx);
		secondButton.setText(ResourceKeys.secondButtonLabel);
		secondButton.setTextSize(20);
		secondButton.setPadding(0, SliderUtils.dpToPx(ctx, 10), 0,
				SliderUtils.dpToPx(ctx, 10));
		secondButton.setTextColor(Color.WHITE);
		secondButton.setBackgroundDrawable(BitmapDrawableLoader
				.loadNinePatchDrawable(ctx, 33));
		secondButton.setOnClickListener(this);

		// Set the second button's tag
		secondButton.setTag(2);
		buttonRow.addView(secondButton, lp);
	}

	/**
	 * Adds a button click listener.
	 * 
	 * @param listener
	 *            The listener
	 */
	public void setOnButtonClickListener(
			View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored until setOnButtonClickListener has been called.
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}

}
