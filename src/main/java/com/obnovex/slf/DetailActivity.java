/*
 * Shows the detail screen for an item named by an intent extra, loaded through SliderItem.load,
 * and handles both the launch intent and later intents. An intent flagged as a finished or failed
 * download only opens the file or the item, then finishes the activity when no views are stacked.
 * Otherwise an AdPresenter is built to show the item. viewStack and itemStack grow side by side,
 * and the back key pops one entry from each and hands the earlier panel and item back to the
 * presenter. The static active flag is set once a detail is shown and cleared in finish, which
 * also releases the AdController.
 */
package com.obnovex.slf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.model.StatusSender;
import com.obnovex.slf.download.SdkInitializer;
import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.ui.SliderPanel;

import java.io.File;
import java.util.Stack;

public class DetailActivity extends Activity {
	/**
	 * Set in onCreate and replaced in onNewIntent; stays null when this activity only opened a
	 * download, so onKeyDown then falls through to default Back handling.
	 */
	AdPresenter presenter;

	private SliderItem item = null;
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	public static boolean active = false;
	/**
	 * A raw Stack of Views, so each read is cast. popView never removes the last entry; it
	 * finishes the activity instead.
	 */
	Stack viewStack = new Stack();
	FrameLayout container = null;

	protected View currentView;
	protected SliderItem currentItem;

	/**
	 * Parallel to viewStack. popItem keeps its bottom entry in the same way popView keeps the
	 * bottom view.
	 */
	private Stack itemStack = new Stack();

	/**
	 * Each slide lasts 400 ms, moves by a whole width of the animated view (RELATIVE_TO_SELF 1.0),
	 * and uses setFillAfter so the view holds its end position.
	 */
	TranslateAnimation slideOutLeft;
	TranslateAnimation slideInRight;
	private TranslateAnimation slideOutRight;
	private TranslateAnimation slideInLeft;

	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * A null or empty path does nothing at all. An existing file is opened with the item's ids; a
	 * missing file falls back to opening the item itself.
	 */
	private void openItemOrFile(SliderItem item, String downloadFile){
		if(downloadFile != null && !"".equals(downloadFile)){
			File file = new File(downloadFile);
			if(file.exists()){
				SliderUtils.openFile(this, downloadFile, item.ids);
			}else{
				SliderUtils.openItem(this, item);
			}
		}
	}

	private void initAnimations() {
		slideOutLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideOutLeft.setDuration(400);
		slideOutLeft.setFillAfter(true);
		slideOutLeft.setInterpolator(new LinearInterpolator());

		slideInRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInRight.setDuration(400);
		slideInRight.setFillAfter(true);
		slideInRight.setInterpolator(new LinearInterpolator());

		slideOutRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideOutRight.setDuration(400);
		slideOutRight.setFillAfter(true);
		slideOutRight.setInterpolator(new LinearInterpolator());

		slideInLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInLeft.setDuration(400);
		slideInLeft.setFillAfter(true);
		slideInLeft.setInterpolator(new LinearInterpolator());
	}

	public View popView() {
		// With two views, for example, the top one slides out to the right, the one below becomes
		// currentView and slides in from the left. With one or none, finish runs and null is
		// returned, which onKeyDown treats as nothing to restore.
		if (viewStack.size() > 1) {
			View poppedView = (View) viewStack.pop();
			poppedView.clearFocus();
			poppedView.startAnimation(slideOutRight);
			currentView = (View) viewStack.peek();
			currentView.setFocusable(true);
			// Without a container, a new FrameLayout holding only the revealed view becomes the
			// content view. Otherwise only the popped view is taken out of the existing container.
			if (container == null) {
				container = new FrameLayout(this);
				container.addView(currentView);
				setContentView(container);
			} else {
				container.removeView(poppedView);
			}

			currentView.requestFocus();
			currentView.startAnimation(slideInLeft);
			return currentView;
		} else {
			finish();
			return null;
		}

	}

	public void showViewDelayed(View view) {
		// Posting to the main-thread Handler defers showing the view to a later pass of the
		// message loop instead of running it inside the caller.
		handler.post(new ShowViewTask(this, view));
	}

	public void pushItem(SliderItem item) {
		itemStack.push(item);
		currentItem = item;
	}

	public SliderItem popItem() {
		// Returns null and leaves the stack unchanged when it holds one item or none.
		if (itemStack.size() > 1) {
			itemStack.pop();
			currentItem = (SliderItem) itemStack.peek();
			return currentItem;
		} else {
			return null;
		}

	}

	@Override
	public void finish() {
		active = false;
		AdController.getInstance(this).release();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is initialised before the window is configured or any extra is read.
		SdkInitializer.init(this);// 初始化

		// Android requires this call before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		String ids = intent.getStringExtra(ResourceKeys.detailExtraKey);
		SliderItem item = new SliderItem();

		// These three extras choose the branch below: finished download first, then failed
		// download, then a normal detail view.
		boolean downloadFinished = intent.getBooleanExtra("finishDownload", false);
		boolean downloadFailed = intent.getBooleanExtra(ResourceKeys.downloadFailedKey, false);
		String downloadFile = intent.getStringExtra("downloadFile");

		// If the item cannot be loaded from the ids extra, the activity finishes straight away.
		if (item.load(ids)) {
			if(downloadFinished){
				openItemOrFile(item, downloadFile);
				// viewStack is created with the field, so this finishes the activity whenever no
				// view has been pushed.
				if (viewStack == null || viewStack != null && viewStack.size() < 1) {
					finish();
				}
			}else if(downloadFailed){
				SliderUtils.openItem(this, item);
				if (viewStack == null || viewStack != null && viewStack.size() < 1) {
					finish();
				}
			}else{
				initAnimations();
				this.item = item;
				// The presenter receives the item's ids followed by a semicolon as its id string.
				presenter = new AdPresenter(this, item,  this.item.ids + ";");
				presenter.setItemListener(itemClickListener);
				presenter.openDetail();
				// A flag of 1 marks the item with status 1, saves it, and sends the status at
				// once.
				if(this.item.flag == 1){
					this.item.status = 1;
					SliderUtils.saveItem(this.item, this);
					StatusSender sender = new StatusSender();
					sender.send(this);
				}
				active = true;
			}
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed while the presenter is showing. Otherwise it steps back one view and one
		// item, and popView finishes the activity when none are left. With no presenter the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (presenter != null && presenter.isShowing()) {
				return true;
			} else if (presenter != null && !presenter.isShowing()) {
				// popView may already have called finish; popItem then steps back to the previous
				// item.
				SliderPanel panel = (SliderPanel) popView();
				SliderItem item = popItem();
				// The presenter is restarted only when both an earlier panel and an earlier item
				// exist.
				if(panel != null && item != null){
					panel.reset();
					presenter.setPanel(panel);
					presenter.setAdvert(item);
					presenter.start();
					this.item = item;
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New intents carry the item under the same detailExtraKey that onCreate reads.
		String ids = intent.getStringExtra(ResourceKeys.detailExtraKey);
		SliderItem item = new SliderItem();

		boolean downloadFinished = intent.getBooleanExtra("finishDownload", false);
		boolean downloadFailed = intent.getBooleanExtra(ResourceKeys.downloadFailedKey, false);
		String downloadFile = intent.getStringExtra("downloadFile");

		if (item.load(ids)) {
			if(downloadFinished){
				openItemOrFile(item, downloadFile);
				if (viewStack == null || viewStack != null && viewStack.size() < 1) {
					finish();
				}
			}else if(downloadFailed){
				SliderUtils.openItem(this, item);
				if (viewStack == null || viewStack != null && viewStack.size() < 1) {
					finish();
				}
			}else if (this.item.id != item.id) {
				this.item = item;

				// The new presenter takes over the previous presenter's id string, or an empty
				// string when there was none.
				String lastIds = "";
				if(presenter != null){
					lastIds = presenter.getIds();
				}
				presenter = new AdPresenter(this, this.item, lastIds);
				presenter.setItemListener(itemClickListener);
				// The panel is shown through the Handler, and its item is pushed so that Back can
				// return to it later.
				showViewDelayed(presenter.panel);
				pushItem(this.item);
				if(this.item.flag == 1){
					this.item.status = 1;
					SliderUtils.saveItem(this.item, this);
					StatusSender sender = new StatusSender();
					sender.send(this);
				}
				active = true;
			}
		}
	}
}
