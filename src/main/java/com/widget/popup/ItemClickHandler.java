/*
 * Forwards list item clicks to the popup's callback together with its anchor view, then dismisses
 * the popup.
 */
package com.widget.popup;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
  final PopupListWindow popup;

  ItemClickHandler(PopupListWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position,
      long id) {
    // itemClickCallback is read on every click, so it must be set before an item can be picked.
    popup.itemClickCallback.onPopupItemClick(adapterView, view, position, id,
        popup.anchorView);

    // hide current popup
    popup.dismissPopup();
  }
}
