/*
 * Declares two touch-event hooks, each taking a MotionEvent and returning a boolean.
 */
package com.solrinix.chart;

import android.view.MotionEvent;

/**
 * ChartCallback：事件回调接口
 */
public interface ChartCallback {
  public boolean onTouchEventAfter(MotionEvent event);

  public boolean onTouchEventBefore(MotionEvent event);
}
