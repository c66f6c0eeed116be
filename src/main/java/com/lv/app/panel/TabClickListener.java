/*
 * Switches DownloadPanel between its two tabs by view id. Id 18 selects the first tab, shows
 * flipper child 0 and clears showDetail. Id 19 selects the second tab, shows child 1 and sets
 * showDetail. Each click sets the selected state of both tabs, so only one appears selected, and
 * other ids are ignored.
 */
package com.lv.app.panel;

import android.view.View;

class TabClickListener
  implements View.OnClickListener
{
  final DownloadPanel owner;

  TabClickListener(DownloadPanel paramDownloadPanel)
  {
    this.owner = paramDownloadPanel;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case 18:
      this.owner.showDetail = false;
      this.owner.secondTab.setSelected(false);
      this.owner.firstTab.setSelected(true);
      this.owner.flipper.setDisplayedChild(0);
      return;
    case 19:
      this.owner.showDetail = true;
      this.owner.secondTab.setSelected(true);
      this.owner.firstTab.setSelected(false);
      this.owner.flipper.setDisplayedChild(1);
      return;
    }
  }
}
