// Stand-in for the promotion service's detail presenter: it fills a SliderPanel with one item and
// the other stored items as related ones, and opens the first panel on the detail screen.
package com.obnovex.slf;

import android.view.View;
import android.widget.AdapterView;

import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;
import com.obnovex.slf.ui.SliderPanel;

import java.util.ArrayList;
import java.util.List;

class AdPresenter {
	SliderPanel panel;
	private final DetailActivity activity;
	private SliderItem advert;
	private final String ids;
	private AdapterView.OnItemClickListener itemListener;

	AdPresenter(DetailActivity activity, SliderItem item, String ids) {
		this.activity = activity;
		this.advert = item;
		this.ids = ids;
		panel = new SliderPanel(activity);
		start();
	}

	void setItemListener(AdapterView.OnItemClickListener listener) {
		itemListener = listener;
		panel.relatedList.setOnItemClickListener(listener);
	}

	/** Shows the first panel and puts its item at the bottom of the item stack. */
	void openDetail() {
		activity.showViewDelayed(panel);
		activity.pushItem(advert);
	}

	/** While the enlarged screenshots show, Back stays on this panel. */
	boolean isShowing() {
		return panel.popupList.getVisibility() == View.VISIBLE;
	}

	void setPanel(SliderPanel panel) {
		this.panel = panel;
		panel.relatedList.setOnItemClickListener(itemListener);
	}

	void setAdvert(SliderItem item) {
		advert = item;
	}

	void start() {
		List<SliderItem> related = new ArrayList<SliderItem>();
		for (SliderItem item : SliderUtils.getConfigData(activity)) {
			if (item.id != advert.id && item.status != 5) {
				related.add(item);
			}
		}
		panel.show(advert, related);
	}

	String getIds() {
		return ids;
	}
}
