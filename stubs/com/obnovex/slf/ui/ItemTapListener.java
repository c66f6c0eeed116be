// Stand-in for the promotion service's item-tap callback (implemented by SlideView).
package com.obnovex.slf.ui;

import com.obnovex.slf.model.SliderItem;

public interface ItemTapListener {
	void onItemClicked(SliderItem item);
}
