/*
 * Every method works through a Calendar in the default time zone, and each later boundary builds
 * on getDayStart.
 */
package com.ralrerel.healthpedometer.util;

import java.util.Calendar;

/** Day and month boundaries in local time; ends are the last millisecond inside the period. */
public class DateUtils {

    public static long getDayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getNextDayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(time));
        // Adding a calendar day rather than a fixed 86,400,000 ms lands on the next midnight even
        // on 23- or 25-hour daylight-saving days.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getDayEnd(long time) {
        return getNextDayStart(time) - 1;
    }

    public static long getMonthStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getMonthEnd(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMonthStart(time));
        // From the first of the month at midnight, adding a month reaches the next month's first
        // midnight. One millisecond less is the month's last moment, whatever its length.
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** The given day at hour:00:00.000. */
    public static long getTimeAtHour(long time, int hour) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(time));
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    /** The create date a record stores for a moment: whole seconds. */
    public static long toRecordTime(long time) {
        // Drops the milliseconds, so 1234567 becomes 1234000.
        return time - time % 1000;
    }
}
