/*
 * Background query for items related to the presenter's item. It builds a QueryRequest from the
 * stats user id and buildIdList, runs it through ItemRepository, and sends the resulting AppInfo
 * array to the presenter's handler as message 512.
 */
package com.lv.app.panel;

import android.os.Message;

import com.lv.app.AppCore;
import com.lv.app.data.ItemRepository;
import com.lv.app.model.AppInfo;
import com.lv.app.model.QueryRequest;

class FetchTask
  implements Runnable
{
  final DetailPresenter owner;

  FetchTask(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void run()
  {
    QueryRequest queryForm = new QueryRequest();
    queryForm.userId = AppCore.instance.stats.getUserId();
    queryForm.idList = this.owner.buildIdList();
    AppInfo[] infos = ItemRepository.from(this.owner.activity)
    		.query(queryForm);
    // Sending through the handler moves the result onto the handler's thread, where MessageHandler
    // clears isLoading and updates the view.
    Message msg = new Message();
    msg.what = 512;
    msg.obj = infos;
    this.owner.handler.sendMessage(msg);
  }
}
