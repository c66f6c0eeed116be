/*
 * DetailPresenter.onItemChanged posts this so that the installed status text is set on the
 * handler's thread instead of the caller's.
 */
package com.lv.app.panel;

import com.lv.app.res.Strings;

class ShowMessageTask
  implements Runnable
{
  final DetailPresenter owner;

  ShowMessageTask(DetailPresenter detailPresenter)
  {
    this.owner = detailPresenter;
  }

  @Override
  public void run()
  {
    ((ContentView) this.owner.contentView).setStatusText(Strings.installedText);
  }
}
