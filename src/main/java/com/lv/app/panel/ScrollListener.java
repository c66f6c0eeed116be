/*
 * Triggers paging for LoadMoreListView. While the list is not loading and not idle, reaching the
 * last row hides the footer text and, while the pager has fewer than 500 items, calls
 * loadNextPage.
 */
package com.lv.app.panel;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener
  implements AbsListView.OnScrollListener
{
  final LoadMoreListView owner;

  ScrollListener(LoadMoreListView paramLoadMoreListView)
  {
    this.owner = paramLoadMoreListView;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if ((!this.owner.loading) && (this.owner.scrollState != 0))
    {
      // Example: first row 10 with 6 visible rows and 16 in total gives a last index of 15, which
      // equals 16 - 1, so the end has been reached. The footer counts toward totalItemCount.
      int lastPos = firstVisibleItem + visibleItemCount - 1;
      if (lastPos == totalItemCount - 1)
      {
    	  this.owner.footerText.setVisibility(View.GONE);
        if (this.owner.pager.getItemCount() < 500)
          this.owner.loadNextPage();
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
	  // Stored so that onScroll ignores callbacks that arrive while the list is idle.
	  this.owner.scrollState = scrollState;
  }
}
