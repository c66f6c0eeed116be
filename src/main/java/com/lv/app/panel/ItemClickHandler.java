/*
 * Opens a new DetailPresenter for the tapped list entry and pushes it onto the activity. The first
 * time an item id is opened, it also stores a type 1 record in settings and reports a matching
 * UsageRecord.
 */
package com.lv.app.panel;

import android.view.View;
import android.widget.AdapterView;

import com.lv.app.AppCore;
import com.lv.app.MyActivity;
import com.lv.app.model.AppInfo;
import com.lv.app.model.UsageRecord;
import com.lv.app.stats.StatsReporter;

class ItemClickHandler
  implements AdapterView.OnItemClickListener
{
  final DetailPresenter owner;

  ItemClickHandler(DetailPresenter paramDetailPresenter)
  {
    this.owner = paramDetailPresenter;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The adapter's entries must be AppInfo objects.
    AppInfo item = (AppInfo)parent.getAdapter().getItem(position);
    DetailPresenter page = new DetailPresenter(this.owner.activity, item, 2);
    ((MyActivity)owner.activity)
    		.pushPage(page);
    // The settings check makes the report happen once per item id: saveRecord runs before
    // reporting, so later taps skip this block.
    if (!AppCore.instance
    		.settings.hasRecord(item.id, 1))
    {
    	AppCore.instance
        .settings.saveRecord(item.id, 1);
      UsageRecord record = new UsageRecord();
      record.appId = item.id;
      record.version= item.version;
      record.type = 1;
      StatsReporter.report(record);
    }
  }
}
