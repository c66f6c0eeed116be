package com.lv.app.panel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lv.app.model.AppInfo;

import java.util.List;

/**
 * Base for detail views. The non-abstract setters do nothing here, so subclasses override only
 * what they show.
 */
public abstract class ContentView extends RelativeLayout
{
  public ContentView(Context paramContext)
  {
    super(paramContext);
  }

  public abstract void addItem(AppInfo paramAppInfo);

  public abstract void showEmpty();

  public  void setBusy(boolean busy)
  {
  }

  public  void setDelay(int delay)
  {
  }

  public  void setErrorText(String paramString)
  {
  }

  public  void setFooterText(String paramString)
  {
  }

  public abstract void setItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener);

  public  void hideLoading()
  {
  }

  public abstract void setProgress(int paramInt);

  public abstract void removeItem(AppInfo paramAppInfo);

  public abstract void updateItem(AppInfo paramAppInfo);

  public  void setRetryListener(View.OnClickListener paramOnClickListener)
  {
  }

  public abstract void showError();

  public abstract void showItems(List paramList);

  public  void resetView()
  {
  }

  public abstract void initView();

  public  void setHint(String paramString)
  {
  }

  public  void setLabelA(String paramString)
  {
  }

  public  void setLabelD(String paramString)
  {
  }

  public  void setLabelB(String paramString)
  {
  }

  public  void setLabelC(String paramString)
  {
  }

  public  void setSizeLabel(String paramString)
  {
  }

  public  void setStatus(String paramString)
  {
  }

  /**
   * DetailPresenter passes the number of screenshot names here.
   */
  public  void setTotal(int numberOfRows)
  {
  }

  public abstract void showMessage(String paramString);

  public abstract void showToast(String paramString);

  /**
   * Defaults to false. DetailPresenter.isReady returns this value.
   */
  public boolean isReady()
  {
    return false;
  }
}
