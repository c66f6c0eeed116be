/*
 * Abstract panel that DetailPresenter fills and drives. Subclasses must implement the loading,
 * error, empty and item-list states, progress, icon and screenshot loading, size and version text,
 * and the install check. The setters with empty bodies are optional hooks. On a subclass that does
 * not override them, calls from DetailPresenter have no effect.
 */
package com.lv.app.panel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lv.app.model.AppInfo;

import java.util.List;

public abstract class ContentView extends RelativeLayout
{
  public ContentView(Context paramContext)
  {
    super(paramContext);
  }

  public abstract void checkInstalled(AppInfo paramAppInfo);

  public abstract void showEmpty();

  /**
   * DetailPresenter calls this with true when page 0 is selected and with false for any other
   * page.
   */
  public  void setBusy(boolean busy)
  {
  }

  /**
   * Receives either the item's delayText parsed as an int or a random value from DetailPresenter.
   */
  public  void setDelay(int delay)
  {
  }

  public  void setErrorText(String paramString)
  {
  }

  public  void setHeaderTitle(String paramString)
  {
  }

  public abstract void setItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener);

  public  void hideLoading()
  {
  }

  public abstract void setProgress(int paramInt);

  public abstract void loadIcon(AppInfo paramAppInfo);

  public abstract void loadScreenshots(AppInfo paramAppInfo);

  public  void setRetryListener(View.OnClickListener paramOnClickListener)
  {
  }

  public abstract void showError();

  /**
   * DetailPresenter passes a raw List of AppInfo entries, and only when that list is non-null and
   * non-empty.
   */
  public abstract void showItems(List paramList);

  public  void showInstalled()
  {
  }

  public abstract void showLoading();

  public  void setAppName(String paramString)
  {
  }

  public  void setLabelA(String paramString)
  {
  }

  public  void setDetailText(String paramString)
  {
  }

  public  void setLabelB(String paramString)
  {
  }

  public  void setStatusText(String paramString)
  {
  }

  public  void setSizeLabel(String paramString)
  {
  }

  public  void setIntroText(String paramString)
  {
  }

  public  void setScreenshotCount(int count)
  {
  }

  public abstract void setSizeText(String paramString);

  public abstract void setVersionText(String paramString);

  /**
   * Defaults to false. DetailPresenter.closePopup returns this value.
   */
  public boolean closePopup()
  {
    return false;
  }
}
