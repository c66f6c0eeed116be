/*
 * Item click handler that shows the owner's popupList and scrolls it to the tapped position;
 * SelectItemClickListener later hides it and moves mainList to the chosen row.
 */
package com.obnovex.slf.ui;

import android.view.View;
import android.widget.AdapterView;

class ScrollItemClickListener implements AdapterView.OnItemClickListener
{
  final SliderPanel owner;
  
  ScrollItemClickListener(SliderPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.owner.popupList.setVisibility(View.VISIBLE);
    this.owner.popupList.setSelection(position);    
  }
}
