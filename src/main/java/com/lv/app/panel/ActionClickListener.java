/*
 * Routes clicks on DetailPresenter's action controls using the Integer tag of the clicked view.
 * Tags 2 and 6 start a fetch, and 6 does so only while no fetch is running. Tag 1 saves the item,
 * 3 starts a download that reports to the presenter's download listener, 4 opens the app if it is
 * installed and otherwise saves it, and 5 closes the browser page.
 */
package com.lv.app.panel;

import android.view.View;
import android.widget.Toast;

import com.lv.app.download.DownloadTasks;
import com.lv.app.res.Strings;
import com.lv.app.util.DensityUtil;

class ActionClickListener
  implements View.OnClickListener
{
  final DetailPresenter owner;

  ActionClickListener(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void onClick(View paramView)
  {
    // The clicked view must carry an Integer tag. A view without a tag fails on the unboxing here,
    // and any unlisted tag does nothing.
    switch (((Integer) paramView.getTag()).intValue())
    {
    default:
      return;
    case 6:
      // ActionClickListener checks isLoading here so a second query is not queued while one is
      // still pending.
      if (!this.owner.isLoading)
      {
        this.owner.startFetch();
        return;
      }
      break;
    case 1:
      this.owner.startSave(this.owner.activity, this.owner.item);
      return;
    case 2:
      this.owner.startFetch();
      return;
    case 3:
      DownloadTasks.start(this.owner.activity, this.owner.item, this.owner.downloadListener);
      return;
    case 4:
      if (!DensityUtil.isAppInstalled(this.owner.activity, this.owner.item.packageName))
      {
        this.owner.startSave(this.owner.activity, this.owner.item);
        return;
      }
      DensityUtil.openApp(this.owner.activity, this.owner.item.packageName);
      // The toast appears after the launch call and shows the opening text followed by the item
      // title and "...".
      Toast.makeText(this.owner.activity, Strings.openingText + this.owner.item.title+"...", Toast.LENGTH_SHORT).show();
      return;
    case 5:
        this.owner.browser.closePage();
      
      return;
    }
  }
}
