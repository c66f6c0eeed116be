/*
 * Builds a vertical screen section: a screenshot strip between two divider images, an intro text
 * with a toggle image that expands or collapses it, and a titled two-column grid inside a
 * ViewFlipper whose children are the grid (0), a loading view (1) and an error text (2). Strip
 * selections reach onItemSelected, which shows a popup gallery that attachPopup must first have
 * added to an outside RelativeLayout; setSource then fills both the strip and that popup from one
 * app info. View and grid clicks are not handled here but forwarded to listeners installed through
 * setClickListener and setItemClickListener. Package-private fields are shared with the helper
 * listeners in this package, which read and change them directly.
 */
package com.lv.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lv.app.image.AssetBitmaps;
import com.lv.app.image.DrawableLoader;
import com.lv.app.res.Strings;
import com.lv.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, grid item and strip selection listener; the first two only forward to the
 * listeners callers install and do nothing until one is set.
 */
public class OverviewPanel extends LinearLayout implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener, com.lv.app.panel.ItemSelectListener {





	/**
	 * Scratch params reassigned before each addView; a new object is built every time because the
	 * view keeps the instance it is given, so changing a reused one would also move views added
	 * earlier.
	 */
	private android.widget.LinearLayout.LayoutParams layoutParams;
	/**
	 * Row of screenshot thumbnails inside stripHolder; it gets its images from setSource or
	 * loadThumbnails and reports selections to onItemSelected.
	 */
	private com.lv.app.panel.ScreenshotRow thumbStrip;

	/**
	 * Replaces every ASCII space with an ideographic space.
	 */
    public static String toIdeographicSpaces(String s) {
        // Works on a char copy so only space characters change and the length stays the same; for
        // example "a b" keeps three characters with the middle one swapped. A null argument fails
        // here.
        char[] cc = s.toCharArray();
        for (int i = 0; i < cc.length; ++i) {
        	if (cc[i] == ' ')
        		cc[i] = '\u3000';
        	else if (cc[i] == '\u3000')
        		continue;
        }
        return new String(cc);
    }





	public OverviewPanel(Context context) {
		super(context);
		// Stored before buildLayout runs, since every view built there takes its context from this
		// field.
		this.context = context;
		buildLayout();
	}


	/**
	 * Build the view.
	 */
	private void buildLayout() {
		setOrientation(LinearLayout.VERTICAL);

		ImageView imageView;

		{// divider image
			imageView = new ImageView(context);
			Drawable dashes = DrawableLoader.getDrawable(context, "0047.png");
			imageView.setBackgroundDrawable(dashes);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			layoutParams.topMargin = DensityUtil.dipToPx(context, 5);
			addView(imageView, layoutParams);
		}

		LinearLayout stripHolder = new LinearLayout(context);
		{// top panel
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			addView(stripHolder, layoutParams);
		}
		{// top thumbnail gallery
			topGallery = new ImageGallery(context);
			topGallery.setBackgroundColor(Color.rgb(236, 236, 236));
			topGallery.setPadding(0, DensityUtil.dipToPx(context, 20), 0, DensityUtil.dipToPx(context, 40));
			topGallery.setSpacing(10);
			topGallery.setUnselectedAlpha(1.1f);
			// Kept in fields because attachPopup later hands the same pair to the popup gallery.
			startBitmap = DrawableLoader.loadBitmap(context, "0011.png");
			endBitmap = DrawableLoader.loadBitmap(context, "0012.png");

			// Marking both bitmaps as 240 dpi makes Android scale them by screen density over 240
			// when drawn, so on a 480 dpi screen they appear at twice their pixel size.
			startBitmap.setDensity(240);
			endBitmap.setDensity(240);
			topGallery.setEdgeBitmaps(startBitmap, endBitmap);
		}
		{// images thumbnails
			thumbStrip = new com.lv.app.panel.ScreenshotRow(context);
			thumbStrip.setBackgroundColor(0xffe5e5e5);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			stripHolder.addView(thumbStrip, layoutParams);
		}
		{// divider image
			imageView = new ImageView(context);
			Drawable dashes = DrawableLoader.getDrawable(context, "0048.png");
			imageView.setBackgroundDrawable(dashes);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			layoutParams.bottomMargin = DensityUtil.dipToPx(context, 15);
			addView(imageView, layoutParams);
		}

		// Registered once thumbStrip exists; the strip reports a selected index to onItemSelected,
		// which opens the popup gallery at that index.
		thumbStrip.setListener(this);

		{
			LinearLayout centralView = new LinearLayout(context);
			centralView.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			addView(centralView, layoutParams);

			{//title
				LinearLayout titleRow = new LinearLayout(context);
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = layoutParams.bottomMargin = DensityUtil.dipToPx(context, 2);
				centralView.addView(titleRow, layoutParams);

				{//text
					TextView text = new TextView(context);
					text.setText(Strings.INTRO_TITLE);
					text.setTextColor(0xFF747778);
					text.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
					titleRow.addView(text);
				}
				{//bar
					LinearLayout titleLine = new LinearLayout(context);
					// Height is 1 raw pixel, not dip, so the rule stays a hairline on every
					// density; the FILL_PARENT width stretches it from the title text to the row's
					// edge.
					layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 1);
					layoutParams.gravity = Gravity.CENTER_VERTICAL;
					layoutParams.leftMargin = layoutParams.rightMargin = DensityUtil.dipToPx(context, 8);
					titleLine.setBackgroundColor(0xFFB9BCBD);
					titleRow.addView(titleLine, layoutParams);
				}
			}// title

			{// intro text
				contentText = new TextView(context);
				// Five lines matches the initial collapsed = true and toggle image 0056, the same
				// state ToggleListener sets in its else branch.
				contentText.setMaxLines(5);
				contentText.setTextSize(16f);
				contentText.setTextColor(Color.BLACK);
				contentText.setPadding(
						DensityUtil.dipToPx(context, 10),
						0,
						DensityUtil.dipToPx(context, 5),
						DensityUtil.dipToPx(context, 5)
				);
				// Adds the converted pixel value as extra space between lines while the multiplier
				// of 1 leaves the font's own line height unscaled.
				contentText.setLineSpacing(DensityUtil.dipToPx(context, 5), 1f);
				centralView.addView(contentText);
			}


			{// toggle image
				toggleImage = new ImageView(context);
				BitmapDrawable bmd = new BitmapDrawable(AssetBitmaps.load("0056.png"));
				toggleImage.setImageDrawable(bmd);
				layoutParams = new LayoutParams(
						DensityUtil.dipToPx(context, 70),
						DensityUtil.dipToPx(context, 30)
				);
				layoutParams.rightMargin = DensityUtil.dipToPx(context, 5);
				layoutParams.bottomMargin = DensityUtil.dipToPx(context, 10);
				layoutParams.gravity = Gravity.RIGHT;
				centralView.addView(toggleImage, layoutParams);
				// The toggle image and the text share one ToggleListener, so tapping either flips
				// between the five-line cap and the expanded state; both routes change the same
				// collapsed flag.
				toggleImage.setOnClickListener(toggleListener);
				contentText.setOnClickListener(toggleListener);
			}
		}

		{// partition line
			LinearLayout partitionLine = new LinearLayout(context);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 1);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			partitionLine.setBackgroundColor(0xffb9bcbd);
			addView(partitionLine, layoutParams);
		}

		{// grid section
			LinearLayout gridSection = new LinearLayout(context);
			gridSection.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			addView(gridSection, layoutParams);

			Button button = new Button(getContext());
			button.setText("click");
			button.setOnClickListener(new ClickButtonListener(this));

			{//title text and button
				FrameLayout titleBar = new FrameLayout(context);
				layoutParams = new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);
				layoutParams.topMargin = layoutParams.bottomMargin = DensityUtil.dipToPx(context, 2);
				gridSection.addView(titleBar, layoutParams);
				{//text and button
					{//text
						TextView textView = new TextView(context);
						textView.setText(Strings.LIST_TITLE);
						textView.setTextColor(Color.BLACK);
						textView.setTextSize(16f);
						FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
						);
						frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
						titleBar.addView(textView, frameLayoutParams);
					}
					{//button
						ImageView imageButton = new ImageView(context);
						StateListDrawable listDrawable = new StateListDrawable();
						// StateListDrawable uses the first entry that matches, so the pressed
						// image must come before the enabled one, which also matches while the
						// view is pressed.
						listDrawable.addState(new int[]{android.R.attr.state_pressed}, DrawableLoader.getDrawable(context, "0006.png"));
						listDrawable.addState(new int[]{android.R.attr.state_enabled}, DrawableLoader.getDrawable(context, "0007.png"));
						imageButton.setBackgroundDrawable(listDrawable);
						FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dipToPx(context, 42), DensityUtil.dipToPx(context, 28));
						frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
						frameLayoutParams.rightMargin = DensityUtil.dipToPx(context, 8);
						// The tag travels with the view into onClick, letting the listener set
						// through setClickListener tell this button (2) from errorText (6).
						imageButton.setTag(2);
						imageButton.setOnClickListener(this);
						titleBar.addView(imageButton, frameLayoutParams);
					}
				}
			}

			{//partition line
				LinearLayout gridLine = new LinearLayout(context);
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 1);
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
				gridLine.setBackgroundColor(0xFFB9BCBD);
				gridSection.addView(gridLine, layoutParams);
			}
			// Child order fixes the indexes used elsewhere: grid at 0 for setItems, loading view
			// at 1 for showLoading, error text at 2 for showError; adding or reordering children
			// changes what those calls show.
			flipper = new ViewFlipper(context);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			gridSection.addView(flipper, layoutParams);
			gridView = new MyGridView(context);
			gridView.setOnItemClickListener(this);
			gridView.setVisibility(View.VISIBLE);
			// The cells come from the ThumbAdapter built in setItems, and taps on them reach
			// onItemClick, which forwards them to the installed item listener.
			gridView.setNumColumns(2);
			gridView.setFocusable(true);
			gridView.setFocusableInTouchMode(true);
			flipper.addView(gridView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout loadingView = new LinearLayout(context);
			loadingView.setOrientation(LinearLayout.VERTICAL);
			// One params object serves both the progress bar and its caption, so the CENTER
			// gravity set below, before either add, applies to both.
			LinearLayout.LayoutParams loadingParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT
			);
			ProgressBar progressBar = new ProgressBar(context);
			TextView textView = new TextView(context);
			textView.setText(Strings.LOADING_TEXT);
			loadingParams.gravity = Gravity.CENTER;
			loadingView.addView(progressBar, loadingParams);
			loadingView.addView(textView, loadingParams);
			// The same params object is given to the loading view and to errorText, so both sit
			// centered in the flipper with a 50 dip margin on every side.
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			int margins = DensityUtil.dipToPx(context, 50);
			frameLayoutParams.setMargins(margins, margins, margins, margins);
			frameLayoutParams.gravity = Gravity.CENTER;
			flipper.addView(loadingView, frameLayoutParams);

			errorText = new TextView(context);
			errorText.setText("网络不给力\n点击刷新");
			errorText.setGravity(Gravity.CENTER);
			errorText.setTextColor(Color.BLACK);
			errorText.setTextSize(18);
			// Clicks on the error text go through onClick to the external listener, so nothing
			// happens on tap unless setClickListener was called.
			errorText.setOnClickListener(this);
			errorText.setVisibility(View.INVISIBLE);
			errorText.setTag(6);
			flipper.addView(errorText, frameLayoutParams);
		}

		// Set last, once topGallery exists; the handler receives this panel so it can reach the
		// shared fields.
		topGallery.setOnItemClickListener(new TopGalleryItemClickListener(this));


	}

	public void showLoading() {
		flipper.setDisplayedChild(1);
	}

	@Override
	public void onItemSelected(int id) {
		// popupGallery is null until attachPopup runs, so this needs that call first; popupVisible
		// is recorded so callers reading the public flag see the popup as open.
		popupGallery.setVisibility(View.VISIBLE);
		popupGallery.setSelection(id);
		popupVisible = true;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/*
		Attach the popup gallery to the given container.
	 */
	public void attachPopup(RelativeLayout container) {

		this.container = container;
		// The popup gallery is created only here, so setSource, onItemSelected and hidePopup all
		// require this method to have run first.
		popupGallery = new ImageGallery(context, LinearLayout.LayoutParams.FILL_PARENT);
		popupGallery.setSpacing(10);
		popupGallery.setUnselectedAlpha(1.1f);
		// Black with alpha 0xd0, 208 of 255, so the content beneath the popup stays faintly
		// visible.
		popupGallery.setBackgroundColor(0xd0000000);
		popupGallery.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 20));

		popupGallery.setEdgeBitmaps(startBitmap, endBitmap);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Passing 0 as the anchor leaves the top and bottom alignment rules off, so the
		// FILL_PARENT size alone places the popup over the whole container.
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

		container.addView(popupGallery, rlp);
		// Added hidden; onItemSelected makes it visible, and GalleryItemClickListener or hidePopup
		// hide it again.
		popupGallery.setVisibility(View.GONE);
		popupGallery.setFadingEdgeLength(0);

		popupGallery.setOnItemClickListener(new GalleryItemClickListener(this));

	}


	/*
		initiate related views by app information.
	 */
	public void setSource(com.lv.app.model.AppInfo appInfo) {
		// The strip and the popup adapter are both built from the same appInfo; popupGallery must
		// already exist from attachPopup.
		thumbStrip.loadImages(appInfo);
		com.lv.app.adapter.GalleryAdapter galleryAdapter = new com.lv.app.adapter.GalleryAdapter(appInfo, getContext());
		popupGallery.setAdapter(galleryAdapter);
	}

	/*
		view click callback
	 */
	@Override
	public void onClick(View v) {
		// Without a listener set, clicks on the grid title button and on errorText are dropped.
		if (clickListener != null)
			clickListener.onClick(v);
	}

	/*
		grid item click callback
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}

	View.OnClickListener toggleListener = new ToggleListener(this);

	private View.OnClickListener clickListener;
	private AdapterView.OnItemClickListener itemClickListener = null;

	ViewFlipper flipper;
	private TextView errorText;

	TextView contentText;
	ImageView toggleImage;
	MyGridView gridView;
	private com.lv.app.adapter.ThumbAdapter adapter;
	ImageGallery topGallery;
	ImageGallery popupGallery;
	private android.widget.RelativeLayout container;

	Context context;
	private Bitmap startBitmap;
	private Bitmap endBitmap;
	public boolean popupVisible = false;
	boolean collapsed = true;

	public void setContentText(String text) {
		// Spaces become ideographic spaces before display; the number of lines shown still follows
		// the limit ToggleListener last set.
		contentText.setText(toIdeographicSpaces(text));
	}

	public void setItems(List icons) {
		// Each call replaces any earlier adapter; the grid then takes focus and the flipper
		// returns to child 0, so the items take the place of the loading or error view.
		adapter = new com.lv.app.adapter.ThumbAdapter(context, icons);
		gridView.setAdapter(adapter);
		gridView.setFocusable(true);
		gridView.requestFocus();
		gridView.requestLayout();
		flipper.setDisplayedChild(0);
	}

	/**
	 * Returns true only when a visible popup was closed, so the caller can tell whether anything
	 * changed; it also makes the given container visible again, which GalleryItemClickListener
	 * does not touch.
	 */
	public boolean hidePopup(LinearLayout topContainer) {
		if (popupGallery.getVisibility() == View.VISIBLE) {
			popupGallery.setVisibility(View.GONE);
			topContainer.setVisibility(View.VISIBLE);
			popupVisible = false;
			return true;
		} else {
			return false;
		}


	}

	public void showError() {
		flipper.setDisplayedChild(2);
	}

	public void showPlaceholders(int count) {
		// The same bitmap instance fills every slot, so a count of 3 gives three references to one
		// bitmap, and loadThumbnails sets its density three times to one value; a count of 0
		// passes an empty list on.
		Bitmap placeholder = DrawableLoader.loadBitmap(context, "0010.png");

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		placeholder.setDensity((int) (dm.densityDpi / 0.8f));
		List placeholders = new ArrayList<Bitmap>(count);
		for (int i = 0; i < count; ++i) {
			placeholders.add(placeholder);
		}
		loadThumbnails(placeholders);
	}

	/**
	 * Every element must be a Bitmap or the cast throws; each gets density densityDpi / 0.8,
	 * truncated, so 240 dpi gives 300 and the bitmaps draw at 240/300, four fifths of their pixel
	 * size, before the strip receives the list.
	 */
	public void loadThumbnails(List list) {
		for (Object o : list) {
			Bitmap bitmap = (Bitmap) o;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			bitmap.setDensity((int) (dm.densityDpi / 0.8f));
		}
		thumbStrip.setBitmaps (list);
	}
}
