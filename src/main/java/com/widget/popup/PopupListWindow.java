/*
 * Builds a focusable popup list from titles and optional icons, sized to its widest item, and
 * shows it in one of six placements around an anchor view. PopupItemAdapter and ItemClickHandler
 * read this window's package fields directly. Callers set mode, title, icon and callback before
 * show(); a click reports to the callback, then dismisses the window.
 */
package com.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.widget.app.R;

/**
 * PopupListWindow：列表弹窗
 */
public class PopupListWindow extends PopupWindow {
  /**
   * Largest and smallest text sizes setTitle tries, stepping down by one.
   */
  public static final int TITLE_MAX_SIZE = 22;
  public static final int TITLE_MIN_SIZE = 18;

  /**
   * Added to each item's measured width, so the popup is wider than its widest item.
   */
  public static final int ITEM_WIDTH_PADDING = 150;

  public static final int STYLE_BRIGHT = 0;
  public static final int STYLE_HOLO = 1;

  /**
   * setPositionMode picks backgrounds for the first five modes only; MODE_DROPDOWN_FULL keeps
   * whatever background was set before.
   */
  public static final int MODE_CENTER = 0;
  public static final int MODE_DROPDOWN = 1;
  public static final int MODE_BOTTOM = 2;
  public static final int MODE_TOP_RIGHT = 3;
  public static final int MODE_BOTTOM_ALT = 4;
  public static final int MODE_DROPDOWN_FULL = 5;

  /**
   * Package-visible so the adapter and click handler can read them at bind and click time.
   */
  Context context;
  String[] items;
  int[] iconIds;
  View anchorView;
  int style;

  PopupItemCallback itemClickCallback;

  private int positionMode;
  private String titleString;
  /**
   * -1 means no title icon; with titleString also null, updateTitle hides the title bar.
   */
  private int titleIconRes;
  private LinearLayout panelLayout;
  private LinearLayout topPanel;
  private ImageView titleIcon;
  private TextView titleText;

  /** 构造时传入的扩展参数 */
  private int extraOffset;

  /**
   * @param resNameIds
   *          名称的字符串资源ID
   * @param resIconIds
   *          图标资源ID
   */
  public PopupListWindow(Context context, int[] resNameIds, int[] resIconIds,
      View anchorView, int style) {
    this.context = context;
    this.anchorView = anchorView;
    this.iconIds = resIconIds;

    // String resource ids are resolved once here, in order.
    items = new String[resNameIds.length];
    for (int i = 0; i < resNameIds.length; i++)
      items[i] = this.context.getString(resNameIds[i]);

    this.style = style;

    // Defaults first; buildContent needs items, icons and style already assigned because it
    // measures the width.
    resetState();
    buildContent();
  }

  /**
   * @param items
   *          资源名称数组
   * @param iconIds
   *          资源图标数组
   */
  public PopupListWindow(Context context, String[] items, int[] iconIds,
      View anchorView, int style) {
    this.context = context;
    this.items = items;
    this.iconIds = iconIds;
    this.anchorView = anchorView;
    this.style = style;

    resetState();
    buildContent();
  }

  /**
   * @param items
   *          资源名称数组
   * @param iconIds
   *          资源图标数组
   * @param extraOffset
   *          扩展参数
   */
  public PopupListWindow(Context context, String[] items, int[] iconIds,
      View anchorView, int style, int extraOffset) {
    this.context = context;
    this.items = items;
    this.iconIds = iconIds;
    this.anchorView = anchorView;
    this.style = style;
    this.extraOffset = extraOffset;

    resetState();
    buildContent();
  }

  private void resetState() {
    // default state
    positionMode = MODE_DROPDOWN;
    titleIconRes = -1;
    titleString = null;
  }

  /**
   * Built once per window; panel, title bar and title views are kept in fields for show(),
   * setTitle and setPositionMode.
   */
  private void buildContent() {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = inflater.inflate(R.layout.list_popup_layout, null);
    panelLayout = (LinearLayout) contentView.findViewById(R.id.panel_layout);
    // Starts with the background matching MODE_DROPDOWN, the default from resetState.
    if (style == STYLE_BRIGHT)
      panelLayout.setBackgroundResource(R.drawable.popup_bottom_bright);
    else
      panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);

    // title bar
    topPanel = (LinearLayout) contentView.findViewById(R.id.topPanel);
    titleIcon = (ImageView) contentView.findViewById(R.id.title_icon);
    titleText = (TextView) contentView.findViewById(R.id.title_text);

    // item list
    ListView listView = (ListView) contentView.findViewById(R.id.listview);
    listView.setDivider(context.getResources().getDrawable(R.drawable.spinner_divider));
    listView.setSelector(R.drawable.list_selector_holo_light);
    PopupItemAdapter adapter = new PopupItemAdapter(this, items);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ItemClickHandler(this));

    // setting popup window
    setFocusable(true);
    // Width is fixed from the items and icons known at construction; later setIcons calls do not
    // re-measure.
    int maxWidth = measureContentWidth();
    setWidth(maxWidth);
    setHeight(LayoutParams.WRAP_CONTENT);
    setOutsideTouchable(true);
    setBackgroundDrawable(new BitmapDrawable(context.getResources(),
        (Bitmap) null));
    setContentView(contentView);

    // handle key events
    getContentView().setFocusableInTouchMode(true);
    getContentView().setOnKeyListener(new PopupKeyListener(this));
  }

  /**
   * 测量列表项所需的最大宽度
   */
  private int measureContentWidth() {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemView = inflater.inflate(R.layout.list_popup_item, null);
    ImageView icon = (ImageView) itemView.findViewById(R.id.list_icon);
    TextView title = (TextView) itemView.findViewById(R.id.list_title);

    int maxWidth = 0;

    for (int i = 0; i < items.length; i++) {
      // set item title string
      title.setText(items[i]);

      // set item icon
      if (iconIds != null && iconIds.length > 0)
        icon.setImageResource(iconIds[i]);

      itemView.measure(0, 0);
      int itemWidth = itemView.getMeasuredWidth() + ITEM_WIDTH_PADDING;
      maxWidth = itemWidth > maxWidth ? itemWidth : maxWidth;
    }

    return maxWidth;
  }

  final void dismissPopup() {
    dismiss();
  }

  /**
   * Only the MODE_CENTER branch of show() calls this, so title and title icon appear only there.
   */
  private void updateTitle() {
    // set popup window title
    if (titleIconRes == -1 && titleString == null) {
      topPanel.setVisibility(View.GONE);
    } else {
      // Any negative value other than -1 also hides the icon.
      if (titleIconRes >= 0)
        titleIcon.setImageResource(titleIconRes);
      titleIcon.setVisibility(titleIconRes >= 0 ? View.VISIBLE : View.GONE);
      titleText.setText(titleString);
      topPanel.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Dropdown modes hide the title bar; the other non-centered modes leave it as it was. A value
   * outside the six modes shows nothing.
   */
  public void show() {
    if (positionMode == MODE_DROPDOWN) {
      topPanel.setVisibility(View.GONE);
      showAsDropDown(anchorView, -25, 0);
    } else if (positionMode == MODE_CENTER) {
      // set text title
      updateTitle();

      // show as alert dialog
      float popupWidth = context.getResources().getDimension(
          R.dimen.list_popup_width);

      // The window keeps this dimension width for later shows, except MODE_DROPDOWN_FULL, which
      // sets its own.
      setWidth((int) popupWidth);
      showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    } else if (positionMode == MODE_BOTTOM) {
      showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    } else if (positionMode == MODE_TOP_RIGHT) {
      int margin = (int) context.getResources().getDimension(
          R.dimen.list_popup_margin);
      showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, margin);
    } else if (positionMode == MODE_BOTTOM_ALT) {
      showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    } else if (positionMode == MODE_DROPDOWN_FULL) {
      topPanel.setVisibility(View.GONE);
      // Anchor width plus 48 pixels: a 300-pixel anchor gives a 348-pixel popup.
      setWidth(anchorView.getWidth() + 48);
      showAsDropDown(anchorView, 0, 0);
    }
  }

  /**
   * Only changes the panel background, so call it before show(). Holo style always gets one
   * background; bright style picks a full, top or bottom variant.
   */
  public void setPositionMode(int mode) {
    positionMode = mode;

    if (positionMode == MODE_DROPDOWN) {
      if (style == STYLE_BRIGHT)
        panelLayout.setBackgroundResource(R.drawable.popup_bottom_bright);
      else
        panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);
    } else if (positionMode == MODE_CENTER) {
      if (style == STYLE_BRIGHT)
        panelLayout.setBackgroundResource(R.drawable.popup_full_bright);
      else
        panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);
    } else if (positionMode == MODE_BOTTOM) {
      if (style == STYLE_BRIGHT)
        panelLayout.setBackgroundResource(R.drawable.popup_top_bright);
      else
        panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);
    } else if (positionMode == MODE_TOP_RIGHT) {
      if (style == STYLE_BRIGHT)
        panelLayout.setBackgroundResource(R.drawable.popup_bottom_bright);
      else
        panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);
    } else if (positionMode == MODE_BOTTOM_ALT) {
      if (style == STYLE_BRIGHT)
        panelLayout.setBackgroundResource(R.drawable.popup_bottom_bright);
      else
        panelLayout.setBackgroundResource(R.drawable.list_popup_bg_holo);
    }
  }

  public void setItemClickCallback(PopupItemCallback callback) {
    itemClickCallback = callback;
  }

  /**
   * 设置标题，并从最大字号开始缩小，直到标题宽度小于内容宽度
   */
  public void setTitle(String title) {
    // Stored only; the text reaches the view in updateTitle on a MODE_CENTER show.
    titleString = title;

    int maxWidth = measureContentWidth();
    // Stops at the first size whose measured width is below the content width. Example: content
    // width 410, title widths 450, 430 and 405 at sizes 22, 21 and 20 stop at 20; if none fit, 18
    // remains.
    for (int i = TITLE_MAX_SIZE; i >= TITLE_MIN_SIZE; i--) {
      titleText.setTextSize(i);
      int textLength = (int) titleText.getPaint().measureText(title);
      if (textLength < maxWidth)
        break;
    }
  }

  public void setIcons(int[] iconIds) {
    // The adapter reads iconIds at each bind, so new icons show on the next redraw while the width
    // stays as first measured.
    this.iconIds = iconIds;
  }

  public void setTitleIcon(int iconRes) {
    // Pass -1 for no icon; updateTitle applies it on the next MODE_CENTER show.
    titleIconRes = iconRes;
  }
}
