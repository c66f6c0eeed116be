/*
 * Passes the clicked screenshot's Integer tag, which is its position from
 * ScreenshotRow.setBitmaps, to the row's ItemSelectListener.
 */
package com.lv.app.panel;

import android.view.View;

class ImageRowClickListener
  implements View.OnClickListener
{
  final ScreenshotRow owner;

  ImageRowClickListener(ScreenshotRow screenshotRow)
  {
    this.owner = screenshotRow;
  }

  @Override
  public void onClick(View v)
  {
    // setListener must have been called before any click reaches this line.
    this.owner.listener.onItemSelected(((Integer)v.getTag()).intValue());
  }
}
