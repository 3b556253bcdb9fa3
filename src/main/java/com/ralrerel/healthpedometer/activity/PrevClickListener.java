/*
 * Moves to an older month by raising monthIndex, which stops at the last entry of monthStarts; at
 * that end a click does nothing. After a move, the label is reset to yyyy/MM for the new month,
 * the chart is redrawn and the navigation buttons are updated.
 */
package com.ralrerel.healthpedometer.activity;

import android.text.format.DateFormat;
import android.view.View;

/**
 * Moves the monthly chart one month back (to the next older entry of monthStarts).
 */
public class PrevClickListener implements View.OnClickListener {
    private final PedometerChartActivity activity;

    public PrevClickListener(PedometerChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.monthIndex < activity.monthStarts.length - 1) {
            activity.monthIndex++;
            activity.dateLabel.setText(DateFormat.format("yyyy/MM", activity.monthStarts[activity.monthIndex]));
            activity.updateChart();
            activity.updateNavButtons();
        }
    }
}
