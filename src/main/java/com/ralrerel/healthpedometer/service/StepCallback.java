/*
 * Listener a bound client registers through setCallback; the service code shown calls only
 * onStatsChanged and onRefresh.
 */
package com.ralrerel.healthpedometer.service;

public interface StepCallback {
	void onSpeedChanged(float speed);
	void onStepsChanged(int steps);
    void onGoalChanged(int goal);
	void onDistanceChanged(float distance);
	void onCaloriesChanged(float calories);

    void onStatsChanged(int steps, float calories, float distance);

    void onRefresh();
}
