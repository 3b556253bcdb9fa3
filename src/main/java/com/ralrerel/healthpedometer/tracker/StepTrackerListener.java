/*
 * Gets the day's totals after counted steps, in this argument order.
 */
package com.ralrerel.healthpedometer.tracker;

public interface StepTrackerListener {
    void onRefresh();

    void onDataChanged(int steps, float calories, float distance, int walkSteps, int runSteps);
}
