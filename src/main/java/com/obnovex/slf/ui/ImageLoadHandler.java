/*
 * Handler that receives image download messages for an ItemAdapter. It calls notifyDataSetChanged
 * when the message's path is non-null and ImageCache.getCached has an entry for it, so the rows
 * are rebound.
 */
package com.obnovex.slf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obnovex.slf.drawables.ResourceKeys;

class ImageLoadHandler extends Handler {
  final ItemAdapter adapter;

  ImageLoadHandler(ItemAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void handleMessage(Message msg) {
    Bundle b = msg.getData();
    b.getInt("tag");
    String url = b.getString(ResourceKeys.messagePathKey);
    if (url != null && ImageCache.getCached(adapter.context, url) != null) {
      adapter.notifyDataSetChanged();
    }
  }

}
