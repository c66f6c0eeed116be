/*
 * Applies DetailPresenter's results on the handler's thread. Message 512 clears isLoading and
 * either replaces items with the fetched array and shows it, or shows the empty state. Message 513
 * shows the error state, and 514 sets progress from arg1.
 */
package com.lv.app.panel;

import android.os.Handler;
import android.os.Message;

import com.lv.app.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;

class MessageHandler
  extends Handler
{
  final DetailPresenter owner;

  MessageHandler(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 512:
      AppInfo[] infos = (AppInfo[]) msg.obj;
      this.owner.isLoading = false;
      if ((infos != null) && (infos.length != 0))
      {
    	  // A fresh list replaces the old one, so ids from earlier fetches are not sent again by
    	  // buildIdList.
    	  this.owner.items = new ArrayList();
    	  this.owner.items.addAll(Arrays.asList(infos));
    	  this.owner.applyItems(this.owner.items);
        return;
      }
      this.owner.showEmptyState();
      return;
    case 513:
      this.owner.view.showError();
      return;
    // Case 514 leaves the switch and reaches the progress update below. Every other code returns
    // before that update.
    case 514:
    }
    int progress = msg.arg1;
    this.owner.view.setProgress(progress);
  }
}
