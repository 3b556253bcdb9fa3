package com.ralrerel.healthpedometer.activity;

import android.text.format.DateFormat;
import android.view.View;

/**
 * Moves the monthly chart one month forward (to the next newer entry of monthStarts).
 */
public class NextClickListener implements View.OnClickListener {
    private final PedometerChartActivity activity;

    public NextClickListener(PedometerChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.monthIndex > 0) {
            activity.monthIndex--;
            activity.dateLabel.setText(DateFormat.format("yyyy/MM", activity.monthStarts[activity.monthIndex]));
            activity.updateChart();
            activity.updateNavButtons();
        }
    }
}
