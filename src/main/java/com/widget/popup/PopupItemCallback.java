package com.widget.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * PopupItemCallback：菜单项事件回调
 */
public interface PopupItemCallback {
  /**
   * anchorView is the view the popup was shown from, passed through so one callback can serve
   * several popups.
   */
  public void onPopupItemClick(AdapterView adapterView, View view,
      int position, long id, View anchorView);
}
