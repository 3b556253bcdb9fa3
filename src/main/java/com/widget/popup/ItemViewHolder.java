package com.widget.popup;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one popup row, kept in the row's tag. */
class ItemViewHolder {
  ImageView icon;
  TextView title;
}
