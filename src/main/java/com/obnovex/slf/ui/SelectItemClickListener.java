package com.obnovex.slf.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener
{
  final SliderPanel owner;
  
  SelectItemClickListener(SliderPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The popup closes only when it is showing. The main list then moves to the chosen row.
    if (this.owner.popupList.getVisibility() == View.VISIBLE)
    {
      this.owner.popupList.setVisibility(View.GONE);
      this.owner.mainList.setSelection(position);
    }
  }
}
