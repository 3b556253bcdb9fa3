/*
 * Index 0 of timestamps is the newest month, so moving forward lowers dateIndex. At index 0, or
 * while timestamps is still null, a click does nothing. Otherwise the yyyy/MM label, the chart
 * data and the navigation buttons are refreshed, in that order.
 */
package com.ralrerel.healthpedometer.activity;

import android.text.format.DateFormat;
import android.view.View;

/**
 * Moves the essence chart one month forward (to the next newer entry of timestamps).
 */
public class NextClickListener2 implements View.OnClickListener {
    private final PedometerEssenceChartActivity activity;

    public NextClickListener2(PedometerEssenceChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timestamps != null && activity.dateIndex > 0) {
            activity.dateIndex--;
            activity.dateText.setText(DateFormat.format("yyyy/MM", activity.timestamps[activity.dateIndex]));
            activity.reloadChart();
            activity.updateNavButtons();
        }
    }
}
