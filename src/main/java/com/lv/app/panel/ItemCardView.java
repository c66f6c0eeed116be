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

/**
 * List card with an icon plus corner badge, a bold title, a one-line subtitle and a square action
 * button on the right. Button clicks go to the listener given to setActionListener.
 */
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
		this.content = new LinearLayout(context);
		this.content.setOrientation(LinearLayout.VERTICAL);
		// In the layout params below, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		addView(this.content, -1, -1);

		this.row = new LinearLayout(context);
		this.row.setOrientation(LinearLayout.HORIZONTAL);

		LayoutParams rowLp = new LayoutParams(-1, -2);
		rowLp.setMargins(0, DensityUtil.dp(context, 10), 0,
				DensityUtil.dp(context, 10));
		this.content.addView(this.row, rowLp);
		this.context = context;
		setPadding(DensityUtil.dp(context, 6), DensityUtil.dp(context, 6),
				DensityUtil.dp(context, 6), DensityUtil.dp(context, 6));

		// This asset is set as the icon view's background. bindIcon loads the real icon into the
		// same view.
		Bitmap bbg = DrawableLoader.loadBitmap(this.context, "0016.png");
		
		FrameLayout ivl = new FrameLayout(context);
		this.icon = new ImageView(context);
		this.icon.setBackgroundDrawable(new BitmapDrawable(bbg));
		
		int w = DensityUtil.dp(context, 55);
		int h = DensityUtil.dp(context, 55);
		FrameLayout.LayoutParams ivllp2 = new FrameLayout.LayoutParams(w,h);
		ivllp2.gravity = Gravity.CENTER;
		ivl.addView(this.icon,ivllp2);
		
		this.badge = new ImageView(context);
		int w2 = DensityUtil.dp(context, 18);
		int h2 = DensityUtil.dp(context, 18);
		FrameLayout.LayoutParams ivllp = new FrameLayout.LayoutParams(w2,h2);
		ivllp.gravity = Gravity.TOP | Gravity.RIGHT;
		ivl.addView(this.badge,ivllp);
		// setBadgeVisible only switches between VISIBLE and INVISIBLE, never GONE.
		this.badge.setVisibility(View.INVISIBLE);
		
		LayoutParams iconLp1 = new LayoutParams(-2, -2);
		iconLp1.gravity = Gravity.CENTER;
		this.row.addView(ivl, iconLp1);

		LinearLayout titlelyt = new LinearLayout(context);
		titlelyt.setPadding(DensityUtil.dp(context, 10), 0, 0, 0);
		titlelyt.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout titleTx = new FrameLayout(context);
		LayoutParams title1Lp = new LayoutParams(-1, -2);
		title1Lp.bottomMargin = DensityUtil.dp(context,5);
		titlelyt.addView(titleTx,title1Lp);
		
		LinearLayout tlexy = new LinearLayout(context);
		tlexy.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams tlxylp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		titleTx.addView(tlexy,tlxylp);
		
		this.titleView = new TextView(context);
		this.titleView.setTextColor(Color.parseColor("#000000"));
		this.titleView.setTextSize(16);
		this.titleView.getPaint().setFakeBoldText(true);
		LayoutParams titleViewlp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tlexy.addView(this.titleView,titleViewlp);

		LinearLayout subl = new LinearLayout(context);
		subl.setOrientation(LinearLayout.HORIZONTAL);
		
		LayoutParams subl1Tlp = new LayoutParams(-1, -2);
		titlelyt.addView(subl, subl1Tlp);

		this.subtitleView = new TextView(this.context);
		this.subtitleView.setTextColor(Color.parseColor("#000000"));
		this.subtitleView.setTextSize(14);
		this.subtitleView.setSingleLine();
		this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams subTvLp = new LayoutParams(-2, -2);
		subTvLp.topMargin = DensityUtil.dp(context,5);
		titlelyt.addView(this.subtitleView, subTvLp);

		LayoutParams titlelytlp = new LayoutParams(-2, -2);
		// Weight 1 gives the text column the space left between icon and button, so a long
		// subtitle is ellipsized rather than pushing the button out.
		titlelytlp.weight = 1;
		titlelytlp.gravity = Gravity.CENTER;
		this.row.addView(titlelyt, titlelytlp);

		FrameLayout fl10 = new FrameLayout(context);
		LinearLayout.LayoutParams fl10lp = new LinearLayout.LayoutParams(-2,-2);
		fl10lp.gravity = Gravity.CENTER;
		this.row.addView(fl10,fl10lp);
		
		// StateListDrawable uses the first state set that matches. Pressed must therefore be added
		// before enabled, or a pressed, enabled button would always show the enabled image.
		StateListDrawable drawable = new StateListDrawable();  
		int[] state = new int[]{android.R.attr.state_pressed};
		new AssetBitmaps();
		Bitmap bg1 = AssetBitmaps.load("0052.png");
        drawable.addState(state,new BitmapDrawable(bg1));  
        
        int[] state1 = new int[] { android.R.attr.state_enabled }; 
		new AssetBitmaps();
		Bitmap bg2 = AssetBitmaps.load("0053.png");
        drawable.addState(state1,  new BitmapDrawable(bg2));  
        
        int[] state2 = new int[] { android.R.attr.state_focused }; 
		new AssetBitmaps();
		Bitmap bg3 = AssetBitmaps.load("0053.png");
        drawable.addState(state2,  new BitmapDrawable(bg3));  
        
		this.actionButton = new Button(context);
		this.actionButton.setBackgroundDrawable(drawable);
		// Kept unfocusable so the row can still take item clicks in a ListView alongside the
		// button.
		this.actionButton.setFocusable(false);
		this.actionButton.setOnClickListener(this);
		
		
		int lyty = DensityUtil.dp(context,42);
		int lytx = DensityUtil.dp(context,42);
		FrameLayout.LayoutParams lytLp = new FrameLayout.LayoutParams(lytx, lyty);
		lytLp.gravity = Gravity.RIGHT;
		fl10.addView(this.actionButton, lytLp);
	}

	public void setIndex(int i) {
		this.index = i;
	}
	
	/**
	 * The tag is stored as an Integer for listeners that read it back from the clicked view.
	 */
	public void setActionListener(OnClickListener l,int tag) {
		this.actionButton.setTag(Integer.valueOf(tag));
		this.clickListener = l;
	}
	
	/**
	 * Loads the icon from its cache file into the icon view.
	 */
	public void bindIcon(AppInfo info){
		
		File f = CacheFiles.getIconFile(info);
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
		if (this.clickListener != null) {
			this.clickListener.onClick(v);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
