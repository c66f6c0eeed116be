// Stand-in for the promotion service's paged list source.
package com.lv.app.ui;

public interface Pager {
	int getItemCount();

	void loadMore();
}
