/*
 * Presents one AppInfo in a DownloadPanel. init registers the presenter with ObserverRegistry,
 * builds the panel, fills it from the item and from any matching download, and 400 ms later starts
 * a background fetch of related items. FetchTask, DownloadListener and ShowMessageTask report back
 * through MessageHandler, so view updates run on that handler's thread. The package helper classes
 * hold this presenter and read and write isLoading, items, view and item directly.
 */
package com.lv.app.panel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.lv.app.download.DownloadTask;
import com.lv.app.model.AppInfo;
import com.lv.app.observer.ItemObserver;
import com.lv.app.res.Strings;
import com.lv.app.task.TaskExecutor;
import com.lv.app.ui.BaseView;
import com.lv.app.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class DetailPresenter extends BaseView implements
		ItemObserver {
	Activity activity;
	/**
	 * startFetch sets this and MessageHandler clears it when message 512 arrives.
	 */
	public boolean isLoading;
	/**
	 * Holds related items from the last non-empty fetch. MessageHandler replaces the list rather
	 * than appending to it, and buildIdList sends its ids with the next query.
	 */
	List items = new ArrayList();// List<AppInfo>
	private int mode = 2;
	ContentView view;
	AppInfo item;
	
	private int imageCount;
	private boolean isFavorite;

	/**
	 * The listeners are created during field initialization, which runs before the constructor
	 * calls init, so they already exist when bindView wires them to the panel.
	 */
	View.OnClickListener actionListener = new ActionClickListener(this);

	com.lv.app.download.DownloadObserver downloadListener = new DownloadListener(this);

	Handler handler = new MessageHandler(this);

	protected AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
	
	public DetailPresenter(Activity activity, AppInfo item, int mode) {
		init(activity,item,mode);
	}
	
	public void init(Activity activity, AppInfo item, int mode) {
		this.activity = activity;
		this.item = item;
		this.mode = mode;
		com.lv.app.observer.ObserverRegistry.register(this);
		
		// contentView is a field inherited from BaseView. After bindView it and view refer to the
		// same DownloadPanel.
		contentView = new DownloadPanel(this.activity);
		bindView((ContentView) contentView);
		
		handler.postDelayed(new PostLoadTask(this), 400L);
	}

	final void startSave(Context ctx, AppInfo it) {
		com.lv.app.download.DownloadTasks.start(ctx, it, null);
	}

	private void bindView(ContentView content) {
		this.view = content;
		// imageNames is separated by ';'. When split returns null, imageCount keeps its current
		// value, which is 0 on a new presenter.
		String[] imageNames = DensityUtil.split(item.imageNames,
				";");
		if(imageNames!=null){
		this.imageCount = imageNames.length;
		}
		view.setScreenshotCount(imageCount);
		view.setIntroText(item.status);
		view.setHeaderTitle(item.footer);
		view.setAppName(item.title);
		view.setLabelB(item.labelB);
		view.setLabelA(item.labelA);
		view.setSizeLabel(item.sizeText);
		view.setErrorText(item.errorText);
		// sizeBytes is narrowed to int before it is formatted.
		view.setSizeText(DensityUtil.formatSize((int) item.sizeBytes));
		view.setVersionText(item.sizeText);
		view.loadIcon(item);
		view.loadScreenshots(item);
		view.showLoading();
		// Runs before the status checks below. It may attach downloadListener and set progress on
		// the panel.
		checkDownload();
		if (item.delayText == null) {
			// Without a delayText, nextInt(100001) yields 0 to 100000, so the delay falls between
			// 300000 and 400000 inclusive. A non-numeric delayText throws NumberFormatException.
			view.setDelay(300000 + new Random().nextInt(100001));
		} else {
			view.setDelay(Integer.valueOf(item.delayText));
		}
		view.setDetailText(item.labelD);
		// A marked package and an existing apk file each set the status text and hide loading.
		// When both hold, the downloaded text wins because it is set last.
		if(com.lv.app.util.DensityUtil.isMarked(activity, item.packageName)){
			isFavorite = true;
			view.setStatusText(Strings.installedText);
			view.hideLoading();
		}
		File apk = DensityUtil.fileOf(activity, DensityUtil.appDir(item), item.id);
		if(apk.exists()){
			view.setStatusText(Strings.downloadedText);
			view.hideLoading();
		}
		view.setRetryListener(actionListener);
		view.setItemClickListener(itemClickListener);
		view.requestLayout();
		view.postInvalidate();
	}
	
	/**
	 * A null or empty list leaves the panel in its current state.
	 */
	void applyItems(List list) {
		ContentView panel = (ContentView) contentView;
		if (panel != null && list != null && list.size() != 0)
			panel.showItems(list);
	}

	private void checkDownload() {
		// Picks the first task whose package equals item.key. It attaches downloadListener so
		// later progress reaches the handler, then acts on the task's status: 0, 1 and 2 show
		// progress, 3 and 5 start the task again, and 4 shows the error state.
		Collection all = com.lv.app.download.DownloadManager.getInstance().getAll();
		com.lv.app.download.DownloadTask task = null;
		Iterator it = all.iterator();
		while (it.hasNext()) {
			DownloadTask t = (DownloadTask) it.next();
			if (t.getPackage().equals(item.key)) {
				task = t;
				break;
			}
		}
		if (task != null) {
			task.addListener(downloadListener);
			switch (task.getStatus()) {
			case 1:
			case 0:
			case 2:
				// Example: 3000 of 12000 bytes gives 25. The clamp keeps the value within 0 to
				// 100.
				int progress = (int) (task.getDownloaded() * 100L / task.getTotal());
				if (progress < 0)
					progress = 0;
				else if (progress > 100)
					progress = 100;

				view.setProgress(progress);
				break;
			case 5:
			case 3:
				task.start();
				break;
			case 4:
				view.showError();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Updates the view on the caller's thread first, then runs FetchTask on TaskExecutor. The
	 * result returns as message 512.
	 */
	final void startFetch() {
		view.showLoading();
		isLoading = true;
		TaskExecutor
				.get().execute(new FetchTask(this));
	}

	/**
	 * Example: item id 7 with fetched items 9 and 12 gives "7,9,12". item.id is always appended,
	 * so the builder is never empty when deleteCharAt strips the trailing comma.
	 */
	final String buildIdList() {
		StringBuilder sb = new StringBuilder();
		sb.append(item.id).append(",");
		if (items != null) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				AppInfo info = (AppInfo) it.next();
				sb.append(info.id).append(",");
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	final void showEmptyState() {
		view.showEmpty();
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		if (position == 0) {
			((ContentView)contentView).setBusy(true);
		} else {
			((ContentView)contentView).setBusy(false);
		}
	}

	@Override
	public boolean closePopup() {
		return ((ContentView)contentView).closePopup();
	}
	
	public void refreshView(){
		view.checkInstalled(item);
	}
	
	public AppInfo currentItem() {
		return item;
	}

	@Override
	public void onItemChanged(AppInfo it) {
		// Ignores changes to any other item id. The status update is posted so it runs on the
		// handler's thread.
		if(it == null || it.id != this.item.id) return;
		handler.post(new ShowMessageTask(this));
	}
}
