/*
 * Turns the broadcasts registered in StepService.onCreate into calls on the service. Screen-off
 * re-registers the accelerometer listener and may take a wake lock. Setting changes reschedule the
 * alarms or reload the goal. Time events and deletion of today's data stop walking, reload today's
 * totals from the database and post MSG_START_WALKING so the handler restarts detection. The
 * restart action opens the main activity after one second.
 */
package com.ralrerel.healthpedometer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrerel.healthpedometer.alarm.AdInitializer;
import com.ralrerel.healthpedometer.util.AlarmScheduler;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.preferences.OperationLevel;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

class ScreenReceiver extends BroadcastReceiver {
	final StepService service;

	ScreenReceiver(StepService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            //스크린이 꺼지면 센서 리스너를 다시 등록
            service.unregisterSensor();
            service.registerSensor();

            if (PedometerPreferences.isWakeUpLevel()) {
                service.acquireWakeLock();
            }
        } else if (intent.getAction().equals(StepService.ACTION_RELOAD_SETTING)) {
        } else if (intent.getAction().equals(StepService.ACTION_ACTIVE_SETTING)) {
			service.scheduleAlarms();
		} else if (intent.getAction().equals(StepService.ACTION_REFRESH_GOAL)) {
			service.goal = PedometerPreferences.getGoalStep();
		} else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.getAction().equals("healthpedomter.ontime.event")) {
			// True only during the last 60,000 ms before today's end as computed by getDayEnd. The
			// score submission is then posted to run 59 seconds later.
			if(System.currentTimeMillis() >= DateUtils.getDayEnd(System.currentTimeMillis())-60*1000L){
				//점수 업데이트
				service.handler.sendEmptyMessageDelayed(StepService.MSG_UPDATE_SCORE,59*1000L);
			}
			AdInitializer.schedule(service.getApplicationContext());
			// Recomputed so the stored day end follows a clock or time zone change.
			StepService.dayEndTime = DateUtils.getDayEnd(System.currentTimeMillis());

            // While counting is on, walking stops first so the detector and tracker listeners
            // detach. Totals are then reloaded, and after 1000 ms MSG_START_WALKING rebuilds the
            // detector and looks up today's record id again.
            if (OperationLevel.getLevel() > OperationLevel.LEVEL_OFF) {
                service.stopWalking();
                service.refreshData();

				//걷기 재시작
				service.handler.sendEmptyMessageDelayed(StepService.MSG_START_WALKING, 1000);
            } else {
                service.refreshData();
            }
        } else if (intent.getAction().equals("com.ralrerel.healthpedometer.deleteTodayData")) {
            // The same stop, reload and restart sequence, with a shorter 200 ms delay.
            if (OperationLevel.getLevel() > OperationLevel.LEVEL_OFF) {
                service.stopWalking();
                service.refreshData();

                //걷기 재시작
                service.handler.sendEmptyMessageDelayed(StepService.MSG_START_WALKING, 200);
            } else {
                service.refreshData();
            }
        } else if (intent.getAction().equals("com.ralrerel.restart")) {
	        final Intent _i = AlarmScheduler.getMainIntent();
	        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP
	        // removes any activities above the main one.
	        _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	        service.handler.postDelayed(new Runnable() {
		        @Override
		        public void run() {
			        AppInitializer.appContext.startActivity(_i);
		        }
	        }, 1000);
        }
    }
}
