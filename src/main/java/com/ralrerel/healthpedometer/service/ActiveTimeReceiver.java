/*
 * Handles the three alarm broadcasts that StepService.scheduleAlarms sets up, and acts on the
 * service passed to its constructor. The not-use alarm shows a reminder notification when the last
 * recorded update is at least seven days old. The active-time start and end alarms switch the
 * service's activeNow flag, which acquireWakeLock checks, and take or drop the wake lock.
 */
package com.ralrerel.healthpedometer.service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

public class ActiveTimeReceiver extends BroadcastReceiver{
	
	public static final String ACTION_NOT_USE_ALERT = "notusealert";
	public static final String ACTION_ACTIVE_TIME_START = "activetimestart";
	public static final String ACTION_ACTIVE_TIME_END = "activetimeend";

	final StepService service;

	public ActiveTimeReceiver(StepService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		long lastUpdateTime = DBUtils.getLastUpdateTime(service.getApplicationContext());
		
		if(intent.getAction().equals(ACTION_NOT_USE_ALERT)) {
			// A last-update time of zero or less never shows the reminder. Seven days is 7 ×
			// 86,400,000 = 604,800,000 ms before now.
			if (lastUpdateTime > 0 && lastUpdateTime <= System.currentTimeMillis()-AlarmManager.INTERVAL_DAY*7) {
				//7일 이상 기록이 없는 경우
				service.showNotification(StepService.NOTIFY_NOT_USE);
			}
		} else if (intent.getAction().equals(ACTION_ACTIVE_TIME_START)) {
			// activeNow must be set before acquireWakeLock, which does nothing while the flag is
			// false.
			service.activeNow = true;
			service.acquireWakeLock();
		} else if (intent.getAction().equals(ACTION_ACTIVE_TIME_END)) {
			service.activeNow = false;

			// The lock is released here only while the active schedule is enabled in preferences;
			// otherwise it stays held after the end time.
			if (service.wakeLock != null && service.wakeLock.isHeld() && PedometerPreferences.isActiveScheduleTimeEnabled()) {
				service.wakeLock.release();
			}
		}
	}

}
