/*
 * Runnable that DetailPresenter.init posts with a 400 ms delay to start the first fetch.
 */
package com.lv.app.panel;

class PostLoadTask
  implements Runnable
{
  final DetailPresenter owner;

  PostLoadTask(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void run()
  {
    this.owner.startFetch();
  }
}
