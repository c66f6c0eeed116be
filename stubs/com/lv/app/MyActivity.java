// Stand-in for the promotion service's app browser activity: opens the detail page of the app
// named by the intent and keeps a stack of pages; Back first lets the top page close its popup,
// then closes the page.
package com.lv.app;

import android.app.Activity;
import android.os.Bundle;

import com.lv.app.data.ItemRepository;
import com.lv.app.model.AppInfo;
import com.lv.app.panel.DetailPresenter;
import com.lv.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends Activity {
	public static final String EXTRA_APP_ID = "appId";

	final List<BaseView> pages = new ArrayList<BaseView>();
	private boolean finishing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppCore.init(this);
		AppInfo item = ItemRepository.from(this).find(getIntent().getIntExtra(EXTRA_APP_ID, 0));
		if (item == null) {
			finish();
			return;
		}
		pushPage(new DetailPresenter(this, item, 2));
	}

	public void pushPage(BaseView page) {
		page.browser = this;
		pages.add(page);
		setContentView(page.contentView);
	}

	/** Closes the top page (the page's close button). */
	public void closePage() {
		pages.remove(pages.size() - 1);
		if (pages.isEmpty()) {
			finish();
		} else {
			setContentView(pages.get(pages.size() - 1).contentView);
		}
	}

	@Override
	public void onBackPressed() {
		if (pages.isEmpty()) {
			finish();
		} else if (!pages.get(pages.size() - 1).closePopup()) {
			closePage();
		}
	}

	public void closeAll() {
		pages.clear();
		finish();
	}

	/** Kept for the browser's exit dialog; nothing reads it here. */
	public void setFinishing(boolean finishing) {
		this.finishing = finishing;
	}
}
