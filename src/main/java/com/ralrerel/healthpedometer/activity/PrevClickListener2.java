/*
 * Moves to an older month by raising dateIndex, up to the last entry of timestamps. A click is
 * ignored while timestamps is null or when the oldest month is already shown. Otherwise the
 * yyyy/MM label, the chart data and the navigation buttons are refreshed, in that order.
 */
package com.ralrerel.healthpedometer.activity;

import android.text.format.DateFormat;
import android.view.View;

/**
 * Moves the essence chart one month back (to the next older entry of timestamps).
 */
public class PrevClickListener2 implements View.OnClickListener {
    private final PedometerEssenceChartActivity activity;

    public PrevClickListener2(PedometerEssenceChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timestamps != null && activity.dateIndex < activity.timestamps.length - 1) {
            activity.dateIndex++;
            activity.dateText.setText(DateFormat.format("yyyy/MM", activity.timestamps[activity.dateIndex]));
            activity.reloadChart();
            activity.updateNavButtons();
        }
    }
}
