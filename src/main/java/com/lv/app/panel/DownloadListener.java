/*
 * Forwards download callbacks to DetailPresenter's handler. Progress becomes a clamped percentage
 * in arg1 of message 514, and status 4 sends message 513, which MessageHandler shows as the error
 * state.
 */
package com.lv.app.panel;

import android.os.Message;

import com.lv.app.download.DownloadTask;

class DownloadListener
  implements com.lv.app.download.DownloadObserver
{
  final DetailPresenter owner;

  DownloadListener(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void onProgressChanged(DownloadTask task, long progress)
  {
    Message msg = this.owner.handler.obtainMessage(514);
    // The percentage comes from the task's downloaded and total counts, not from the progress
    // argument. For example, 500 of 2000 gives 25.
    int percent = (int)(task.getDownloaded() * 100L / task.getTotal());
    if (percent < 0)
      percent = 0;
    else if (percent > 100)
      percent = 100;
    msg.arg1 = percent;
    this.owner.handler.sendMessage(msg);
  }

  @Override
  public void onStatusChanged(DownloadTask task, int status)
  {
    if (status == 4)
    	owner.handler.sendEmptyMessage(513);
  }
}
