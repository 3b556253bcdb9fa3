/*
 * Holds the popup it serves and consumes only the key-up of Back or Menu while that popup shows,
 * calling dismissPopup. The key-down and every other key return false and pass on to other
 * handlers.
 */
package com.widget.popup;

import android.view.KeyEvent;
import android.view.View;

/** Back or Menu, pressed while the popup has focus, dismisses it. */
class PopupKeyListener implements View.OnKeyListener {
  final PopupListWindow popup;

  PopupKeyListener(PopupListWindow popup) {
    this.popup = popup;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
        && event.getAction() == KeyEvent.ACTION_UP && popup.isShowing()) {
      popup.dismissPopup();
      return true;
    }
    return false;
  }
}
