/*
 * Schedules a single wake-up alarm at the start of the next day that broadcasts a fixed action.
 * schedule first cancels through cancel and then sets the new alarm, so at most one such alarm is
 * pending. Both paths build the PendingIntent the same way, so the one built for cancel matches
 * the one registered earlier.
 */
package com.ralrerel.healthpedometer.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralrerel.healthpedometer.util.DateUtils;

/**
 * Registers an alarm with the AlarmManager that broadcasts the on-time event.
 */
public class AdInitializer {
    private static final int MILLIS_PER_SECOND = 1000;

    private static final int MILLIS_PER_HOUR = 60 * 60 * MILLIS_PER_SECOND;

    /**
     * 24 × 3,600,000 = 86,400,000 ms, which still fits in an int before it widens to long.
     */
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    private AdInitializer() {
    }

    /**
     * Replaces any pending alarm with a new one.
     *
     * @param context
     */
    public static void schedule(Context context) {
        cancel(context);
        // The trigger time is what DateUtils reports as the next day start after the current
        // wall-clock time, and RTC_WAKEUP wakes the device at that time.
        long nextTriggerTime = DateUtils.getNextDayStart(System.currentTimeMillis());
        AlarmManager alarmManager = getAlarmManager(context);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextTriggerTime, createPendingIntent(context));
    }

    /**
     * Cancels the pending alarm.
     *
     * @param context
     */
    public static void cancel(Context context) {
        AlarmManager alarmManager = getAlarmManager(context);
        alarmManager.cancel(createPendingIntent(context));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("healthpedomter.ontime.event");
        // Request code 0 and an intent carrying only an action are the same on every call. Because
        // of that, each call yields an equivalent PendingIntent, which lets cancel find the alarm
        // that schedule set.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @SuppressWarnings("unused")
    private static long findNextDateChange(Context context) {
        long utcCurrentTimeInMillis = System.currentTimeMillis();
        long utcMidnightTimeInMillis = DateUtils.getDayStart(utcCurrentTimeInMillis);
        // Steps one hour at a time from the day start and returns the first hour boundary where
        // DateUtils reports a different day start than the hour before. If no change occurs within
        // 24 hours, it throws.
        for (int hour = 1; hour < 25; hour++) {
            long targetTimeMillis = utcMidnightTimeInMillis + (MILLIS_PER_HOUR * hour);
            long prevTargetTimeMillis = utcMidnightTimeInMillis + (MILLIS_PER_HOUR * (hour - 1));
            if (DateUtils.getDayStart(prevTargetTimeMillis) != DateUtils.getDayStart(targetTimeMillis)) {
                return targetTimeMillis;
            }
        }
        throw new IllegalStateException("invalid data");
    }
}
