/*
 * List-row card that builds its whole view tree in code. It shows an icon with a corner badge, a
 * bold title and a single-line subtitle in a weighted column, and a square action button with
 * pressed and normal images. Clicks on the button go to the listener given to setActionListener,
 * which also stores an Integer tag on the button so one shared listener can tell actions apart.
 * Callers fill the card through setTitle, setSubtitle, bindIcon and setBadgeVisible.
 */
package com.lv.app.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lv.app.cache.CacheFiles;
import com.lv.app.image.AssetBitmaps;
import com.lv.app.image.DrawableLoader;
import com.lv.app.image.ImageManager;
import com.lv.app.model.AppInfo;
import com.lv.app.util.DensityUtil;

import java.io.File;

public class ItemCardView extends LinearLayout implements View.OnClickListener{
	private int index;
	private LinearLayout content;
	private LinearLayout row;
	private ImageView icon, badge;
	private TextView titleView, subtitleView;
	private Context context;
	private Button actionButton;

	public ItemCardView(Context context) {
		super(context);
		// content fills the card and holds row, which lays out the icon frame, the text column and
		// the button frame from left to right.
		this.content = new LinearLayout(context);
		this.content.setOrientation(LinearLayout.VERTICAL);
		addView(this.content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.row = new LinearLayout(context);
		this.row.setOrientation(LinearLayout.HORIZONTAL);

		LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The row gets margins of dp(10) above and below and none at the sides.
		rowLp.setMargins(0, DensityUtil.dp(context, 10), 0,
				DensityUtil.dp(context, 10));
		this.content.addView(this.row, rowLp);
		this.context = context;
		setPadding(DensityUtil.dp(context, 6), DensityUtil.dp(context, 6),
				DensityUtil.dp(context, 6), DensityUtil.dp(context, 6));

		// This bitmap becomes the icon view's background, not its image.
		Bitmap iconBackground = DrawableLoader.loadBitmap(this.context, "0016.png");
		
		FrameLayout iconFrame = new FrameLayout(context);
		this.icon = new ImageView(context);
		this.icon.setBackgroundDrawable(new BitmapDrawable(iconBackground));
		
		int w = DensityUtil.dp(context, 55);
		int h = DensityUtil.dp(context, 55);
		// The icon is a fixed dp(55) square centred in its frame.
		FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(w,h);
		iconLp.gravity = Gravity.CENTER;
		iconFrame.addView(this.icon,iconLp);
		
		this.badge = new ImageView(context);
		int badgeW = DensityUtil.dp(context, 18);
		int badgeH = DensityUtil.dp(context, 18);
		FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(badgeW,badgeH);
		// The badge shares the icon's FrameLayout and sits over its top-right corner. It starts
		// hidden until setBadgeVisible(true) is called.
		badgeLp.gravity = Gravity.TOP | Gravity.RIGHT;
		iconFrame.addView(this.badge,badgeLp);
		this.badge.setVisibility(View.INVISIBLE);
		
		LayoutParams iconFrameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconFrameLp.gravity = Gravity.CENTER;
		this.row.addView(iconFrame, iconFrameLp);

		LinearLayout textColumn = new LinearLayout(context);
		// The left padding separates the text from the icon.
		textColumn.setPadding(DensityUtil.dp(context, 10), 0, 0, 0);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout titleFrame = new FrameLayout(context);
		LayoutParams titleFrameLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleFrameLp.bottomMargin = DensityUtil.dp(context,5);
		textColumn.addView(titleFrame,titleFrameLp);
		
		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams titleRowLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		titleFrame.addView(titleRow,titleRowLp);
		
		this.titleView = new TextView(context);
		this.titleView.setTextColor(Color.parseColor("#000000"));
		this.titleView.setTextSize(16);
		// The bold effect comes from the paint's fake-bold flag, not from a bold typeface.
		this.titleView.getPaint().setFakeBoldText(true);
		LayoutParams titleViewlp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		titleRow.addView(this.titleView,titleViewlp);

		LinearLayout subtitleRow = new LinearLayout(context);
		subtitleRow.setOrientation(LinearLayout.HORIZONTAL);
		
		LayoutParams subtitleRowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textColumn.addView(subtitleRow, subtitleRowLp);

		this.subtitleView = new TextView(this.context);
		this.subtitleView.setTextColor(Color.parseColor("#000000"));
		this.subtitleView.setTextSize(14);
		// Long subtitles are cut to one line and end in an ellipsis.
		this.subtitleView.setSingleLine();
		this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams subTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subTvLp.topMargin = DensityUtil.dp(context,5);
		textColumn.addView(this.subtitleView, subTvLp);

		LayoutParams textColumnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives the text column whatever width the icon and button leave free.
		textColumnLp.weight = 1;
		textColumnLp.gravity = Gravity.CENTER;
		this.row.addView(textColumn, textColumnLp);

		FrameLayout buttonFrame = new FrameLayout(context);
		LinearLayout.LayoutParams buttonFrameLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonFrameLp.gravity = Gravity.CENTER;
		this.row.addView(buttonFrame,buttonFrameLp);
		
		// StateListDrawable uses the first state set that matches, in the order added. Pressed
		// must therefore come before enabled, or a pressed, enabled button would show the normal
		// image.
		StateListDrawable drawable = new StateListDrawable();  
		int[] pressedState = new int[]{android.R.attr.state_pressed};
		Bitmap pressedImage = AssetBitmaps.load("0052.png");
        drawable.addState(pressedState,new BitmapDrawable(pressedImage));  
        
        int[] enabledState = new int[] { android.R.attr.state_enabled }; 
		Bitmap enabledImage = AssetBitmaps.load("0053.png");
        drawable.addState(enabledState,  new BitmapDrawable(enabledImage));  
        
        // Focused uses the same image as enabled.
        int[] focusedState = new int[] { android.R.attr.state_focused }; 
		Bitmap focusedImage = AssetBitmaps.load("0053.png");
        drawable.addState(focusedState,  new BitmapDrawable(focusedImage));  
        
		this.actionButton = new Button(context);
		this.actionButton.setBackgroundDrawable(drawable);
		// A focusable button inside a ListView row stops the row from receiving item clicks, so
		// the button is kept non-focusable.
		this.actionButton.setFocusable(false);
		this.actionButton.setOnClickListener(this);
		
		
		// The button is a fixed dp(42) square aligned to the right of its frame.
		int buttonH = DensityUtil.dp(context,42);
		int buttonW = DensityUtil.dp(context,42);
		FrameLayout.LayoutParams buttonLp = new FrameLayout.LayoutParams(buttonW, buttonH);
		buttonLp.gravity = Gravity.RIGHT;
		buttonFrame.addView(this.actionButton, buttonLp);
	}

	public void setIndex(int i) {
		this.index = i;
	}
	
	/**
	 * The tag goes on the button now, and the listener later receives the button itself. A single
	 * listener can therefore switch on the clicked view's Integer tag.
	 */
	public void setActionListener(OnClickListener l,int tag) {
		this.actionButton.setTag(Integer.valueOf(tag));
		this.clickListener = l;
	}
	
	public void bindIcon(AppInfo info){
		
		File f = CacheFiles.getIconFile(info);
		// The image comes from the item's iconUrl, with the per-item file from CacheFiles passed
		// along.
		ImageManager.getInstance(this.getContext()).loadImage(this.icon, info.iconUrl,
				f, null);
	}

	public void setTitle(String text) {
		this.titleView.setText(text);
	}
	
	public void setBadgeVisible(boolean show){
		if(show){
			badge.setVisibility(View.VISIBLE);
		}else{
			badge.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setNote(String text) {
	}

	public void setSubtitle(String text) {
		this.subtitleView.setText(text);
	}
	
	private View.OnClickListener clickListener;
	
	@Override
	public void onClick(View v) {
		// Until setActionListener is called, button clicks are ignored.
		if (this.clickListener != null) {
			this.clickListener.onClick(v);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
