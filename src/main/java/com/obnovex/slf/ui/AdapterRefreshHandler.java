/*
 * Handler that redraws an ItemAdapter's views in response to messages. The adapter is notified
 * only when the message data carries a path that SliderUtils.findItem resolves to an item and its
 * "tag" int is -1; every other message is ignored.
 */
package com.obnovex.slf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obnovex.slf.drawables.ResourceKeys;
import com.obnovex.slf.drawables.SliderUtils;
import com.obnovex.slf.model.SliderItem;

class AdapterRefreshHandler extends Handler {
	final ItemAdapter owner;

	AdapterRefreshHandler(ItemAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int tag = b.getInt("tag");
		String filePath = b.getString(ResourceKeys.messagePathKey);
		if (filePath != null) {
			SliderItem found = SliderUtils.findItem(owner.context, filePath,
					false);
			if (found != null && tag == -1) {
				owner.notifyDataSetChanged();
			}
		}
	}

}
