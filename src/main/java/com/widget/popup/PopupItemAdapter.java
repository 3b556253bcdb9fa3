/*
 * Binds each item title into an inflated row, reusing recycled rows through a view holder, and
 * reads icons and style from the owning popup at bind time, so rows show the popup's current
 * values.
 */
package com.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.app.R;

class PopupItemAdapter extends BaseAdapter {
  final PopupListWindow popup;
  String[] items;

  public PopupItemAdapter(PopupListWindow popup, String[] items) {
    this.popup = popup;
    this.items = items;
  }

  @Override
  public int getCount() {
    // Row count comes from the array given at construction.
    return items.length;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View itemView;

    // Only a fresh row is inflated and gets a holder tag; recycled rows already carry one, which
    // the cast below relies on.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) popup.context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      itemView = inflater.inflate(R.layout.list_popup_item, null);
      ItemViewHolder holder = new ItemViewHolder();
      holder.icon = (ImageView) itemView.findViewById(R.id.list_icon);
      holder.title = (TextView) itemView.findViewById(R.id.list_title);
      itemView.setTag(holder);
    } else {
      itemView = convertView;
    }

    ItemViewHolder holder = (ItemViewHolder) itemView.getTag();

    // set item icon
    if (popup.iconIds != null && popup.iconIds.length != 0) {
      holder.icon.setVisibility(View.VISIBLE);
      // A non-empty iconIds must have an entry for every position; an empty or null array hides
      // the icon instead.
      holder.icon.setImageResource(popup.iconIds[position]);
    } else {
      holder.icon.setVisibility(View.GONE);
    }

    // set item title string
    holder.title.setText(items[position]);

    // set text color of style
    if (popup.style == PopupListWindow.STYLE_BRIGHT)
      holder.title.setTextColor(Color.BLACK);
    else
      holder.title.setTextColor(Color.WHITE);

    return itemView;
  }
}
