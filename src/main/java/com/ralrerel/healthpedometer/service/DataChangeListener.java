/*
 * Receives totals from the StepTracker and pushes them through StepService. It copies them into
 * the service fields, writes them to today's database row and shows the best-record notice at most
 * once a day. It then refreshes the home-screen widget and finally forwards the totals to the
 * bound callback through onRefresh.
 */
package com.ralrerel.healthpedometer.service;

import android.util.Log;

import com.ralrerel.healthpedometer.tracker.StepTrackerListener;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

class DataChangeListener implements StepTrackerListener {

	final StepService service;

	DataChangeListener(StepService service) {
		this.service = service;
	}

	@Override
	public void onRefresh() {
		// callback is null until a client calls setCallback, and again after clearCallback.
		if (service.callback != null) {
			service.callback.onStatsChanged(service.stepCount, service.calories, service.distance);
		}
	}

	@Override
	public void onDataChanged(int steps, float calories, float distance, int walkSteps, int runSteps) {
		Log.d("com.ralrerel.healthpedometer.StepService", "dataChanged mSteps = " + steps);
		Log.d("com.ralrerel.healthpedometer.StepService", "dataChanged calories = " + calories);
		Log.d("com.ralrerel.healthpedometer.StepService", "dataChanged distance = " + distance);

		service.stepCount = steps;
		service.calories = calories;
		service.distance = distance;

		service.walkSteps = walkSteps;
		service.runSteps = runSteps;

		// Writes to the row whose id startWalking stored in recordId. The fields are assigned
		// first because this call reads them back from the service.
		DBUtils.updateRecord(service.getApplicationContext(), StepService.recordId, service.stepCount, 0, 0, service.calories, service.distance, service.walkSteps, service.runSteps);

		long bestStepNotiDate = PedometerPreferences.getBestStepNotiDate();
		// A stored date of 0 is replaced by today's start, so the best-record notice cannot appear
		// on the day of the very first update.
		if (bestStepNotiDate == 0) {
			PedometerPreferences.setBestStepNotiDate(DateUtils.getDayStart(System.currentTimeMillis()));
			bestStepNotiDate = DateUtils.getDayStart(System.currentTimeMillis());
		}

		// Comparing day starts limits the notice to one per day: once shown, the stored date
		// equals today's start until the day changes.
		if (DBUtils.isMaxStepRecord(service.getApplicationContext(), StepService.recordId) && bestStepNotiDate != DateUtils.getDayStart(System.currentTimeMillis())) {
			PedometerPreferences.setBestStepNotiDate(DateUtils.getDayStart(System.currentTimeMillis()));
			service.showNotification(StepService.NOTIFY_BEST_RECORD);
		}

		PedometerPreferences.getGoalStep();
		DBUtils.getTodayStepCount(AppInitializer.appContext);

		StepService.updateWidget(service.stepCount);

		// Runs last so the callback sees the same values that were just saved and put on the
		// widget.
		onRefresh();
	}
}
