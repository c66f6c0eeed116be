// Stand-in for the promotion service's item callback: told when an item's app was installed.
package com.obnovex.slf;

import com.obnovex.slf.model.SliderItem;

public interface ItemListener {
	void onItemChanged(SliderItem item);
}
