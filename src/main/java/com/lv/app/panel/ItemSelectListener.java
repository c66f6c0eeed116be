/*
 * Callback that receives the position of a selected screenshot.
 */
package com.lv.app.panel;

public abstract interface ItemSelectListener
{
  public abstract void onItemSelected(int paramInt);
}
