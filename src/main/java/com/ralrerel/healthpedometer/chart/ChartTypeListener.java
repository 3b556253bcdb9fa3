package com.ralrerel.healthpedometer.chart;

/**
 * Told which chart type (11 steps, 12 calories, 13 distance) the user picked.
 */
public interface ChartTypeListener {
    void onChartTypeSelected(int type);
}
