/*
 * When the list is not already loading, a click on the load-more footer sets the footer text to
 * the loading string and asks LoadMoreListView for the next page.
 */
package com.lv.app.panel;

import android.view.View;
import android.widget.TextView;

import com.lv.app.res.Strings;

class FooterClickListener
  implements View.OnClickListener
{
  final LoadMoreListView owner;

  FooterClickListener(LoadMoreListView paramLoadMoreListView)
  {
    this.owner = paramLoadMoreListView;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!this.owner.loading)
    {
      ((TextView)paramView).setText(Strings.loadingText);
      this.owner.loadNextPage();
    }
  }
}
