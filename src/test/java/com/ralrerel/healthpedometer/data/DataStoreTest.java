/*
 * Robolectric tests run DBUtils against the real PedometerProvider and check DateUtils' day and
 * month boundaries. Rows are written either through DBUtils, which files them under today, or
 * straight through the provider with a chosen create_date, so earlier days and months can be set
 * up. Today's rows are summed into one PedometerData, month queries merge rows per day, and
 * deleting one of today's rows is announced by a broadcast that the tests count by action.
 */
package com.ralrerel.healthpedometer.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.text.format.DateFormat;

import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The day-record store through DBUtils and the real PedometerProvider, and DateUtils' boundaries. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    /**
     * Action of the broadcast sent when today's data is deleted; deleteBroadcasts counts intents
     * carrying it.
     */
    private static final String DELETE_TODAY = "com.ralrerel.healthpedometer.deleteTodayData";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Local time in the default zone; clear zeroes every field first, and the 1-based month is
     * turned into Calendar's 0-based one.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second, int ms) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, ms);
        return c.getTimeInMillis();
    }

    /** A record of an earlier day, as the provider holds it. */
    private long row(long createDate, int steps, float calorie, float distance, int goal) {
        ContentValues v = new ContentValues();
        v.put("create_date", createDate);
        v.put("updatetime", createDate);
        v.put("stepcount", steps);
        v.put("calorie", calorie);
        v.put("distance", distance);
        v.put("walksteps", steps);
        v.put("runsteps", 0);
        v.put("goalstep", goal);
        // parseId reads the trailing number of the returned URI as the row id.
        return ContentUris.parseId(app.getContentResolver().insert(PedometerProvider.CONTENT_URI, v));
    }

    private int deleteBroadcasts() {
        int n = 0;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (DELETE_TODAY.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void todaysRecordIsWrittenSummedAndDeletedThroughDBUtils() {
        // Day start minus 1 is yesterday's last millisecond, 23:59:59.999.
        long yesterday = row(DateUtils.getDayStart(System.currentTimeMillis()) - 1, 700, 30f, 0.5f, 9000);
        long id = DBUtils.insertRecord(app, 100, 5f, 0.1f, 80, 20);
        PedometerPreferences.setGoalStep(8000);
        // updateRecord returns the number of changed rows, 1 here.
        assertEquals(1, DBUtils.updateRecord(app, id, 1200, 0, 0, 50f, 0.9f, 1000, 200));
        // With this insert, four writes have notified CONTENT_URI: the row for yesterday, two
        // inserts and one update.
        long second = DBUtils.insertRecord(app, 300, 10f, 0.2f, 300, 0);
        // StepService observes CONTENT_URI: every write notifies it.
        assertEquals(4, Shadows.shadowOf(app.getContentResolver()).getNotifiedUris().stream()
                .filter(n -> n.uri.equals(PedometerProvider.CONTENT_URI)).count());

        // Both of today's rows are summed; yesterday's last millisecond is not today.
        PedometerData today = DBUtils.getTodayData(app);
        // 1200 + 300 = 1500 steps, 50 + 10 = 60 calories and 0.9 + 0.2 = 1.1 distance; the goal is
        // the 8000 set in preferences, not yesterday's 9000.
        assertEquals(1500, today.getSteps());
        assertEquals(60f, today.getCalories(), 0.001f);
        assertEquals(1.1f, today.getDistance(), 0.001f);
        assertEquals(8000, today.getGoal());
        assertEquals(1500, DBUtils.getTodayStepCount(app));
        assertTrue(DBUtils.isToday(app, id));
        assertFalse(DBUtils.isToday(app, yesterday));
        // getIdByDate returns the first of today's two rows.
        assertEquals(id, DBUtils.getIdByDate(app, System.currentTimeMillis()));
        // Raising the second row's goal to 12000 makes it today's highest goal.
        assertEquals(1, DBUtils.updateGoalStep(app, second, 12000));
        assertEquals(12000, DBUtils.getMaxGoalStep(app, System.currentTimeMillis(), 0), 0);
        // A summary of one row by id, here yesterday's 700 steps.
        assertEquals(700, DBUtils.getSummaryData(app, yesterday).getSteps());

        // Deleting a row of an earlier day sends no today broadcast.
        DBUtils.deleteRecordById(app, yesterday);
        assertEquals(0, deleteBroadcasts());
        // Three deletes aimed at today's rows: two remove a row each and the last finds none and
        // returns 0; two broadcasts are counted, and with no rows left today's data is null and
        // its step count 0.
        assertEquals(1, DBUtils.deleteRecordById(app, id));
        assertEquals(1, DBUtils.deleteRecord(app, Long.toString(second)));
        assertEquals("a row deleted before", 0, DBUtils.deleteRecordById(app, id));
        assertEquals(2, deleteBroadcasts());
        assertNull(DBUtils.getTodayData(app));
        assertEquals(0, DBUtils.getTodayStepCount(app));
    }

    @Test
    public void monthQueriesKeepTheBoundariesAndGroupPerDay() {
        // January holds only a 0-step row, so its month start is missing from the month start
        // times below.
        row(at(2023, 1, 10, 10, 0, 0, 0), 0, 0f, 0f, 6000);  // a month with 0 steps only
        long march = at(2023, 3, 10, 12, 0, 0, 0);
        // Rows at March's first and last millisecond test that both query bounds are inclusive.
        row(DateUtils.getMonthStart(march), 500, 20f, 0.4f, 6000);
        row(at(2023, 3, 15, 8, 0, 0, 0), 3000, 120f, 2.5f, 7000);
        row(at(2023, 3, 15, 21, 0, 0, 0), 4000, 150f, 2.0f, 5500);
        row(at(2023, 3, 10, 9, 0, 0, 0), 0, 0f, 0f, 6000);  // no steps: not listed
        row(DateUtils.getMonthEnd(march), 2000, 200f, 1.5f, 6500);
        // April 1 at midnight, one millisecond after March's end, falls outside the range.
        long april = row(DateUtils.getNextDayStart(DateUtils.getMonthEnd(march)), 9000, 300f, 7f, 6000);

        // One entry per day with steps, newest first: the two rows of the 15th merge, the 0-step
        // 10th is dropped, and the month's first and last days are kept.
        ArrayList records = DBUtils.queryRecordsBetween(app, Long.toString(DateUtils.getMonthStart(march)),
                Long.toString(DateUtils.getMonthEnd(march)));
        List<String> days = new ArrayList<>();
        for (Object o : records) {
            days.add(DateFormat.format("dd", ((PedometerData) o).getTime()).toString());
        }
        assertEquals(List.of("31", "15", "01"), days);

        // The expected values are March's largest step count (4000), calories (200) and distance
        // (2.5) among the rows above; April's row is left out.
        assertEquals(4000, DBUtils.getMaxValue(app, march, 11), 0);
        assertEquals(200, DBUtils.getMaxValue(app, march, 12), 0.001);
        assertEquals(2.5, DBUtils.getMaxValue(app, march, 13), 0.001);
        // The highest March goal is 7000, from the morning of the 15th.
        assertEquals(7000, DBUtils.getMaxGoalStep(app, march, 0), 0);
        // The newest row strictly before the month end is the 15th at 21:00 with goal 5500; the
        // row at the end itself, with 6500, is not counted.
        assertEquals(5500, DBUtils.getGoalStepBefore(app, DateUtils.getMonthEnd(march)));
        // Only months with steps, newest first.
        assertArrayEquals(new long[]{at(2023, 4, 1, 0, 0, 0, 0), at(2023, 3, 1, 0, 0, 0, 0)},
                DBUtils.getMonthStartTimes(app));
        // April's 9000 is the best day overall, and isMaxStepRecord picks out its row.
        assertEquals(9000, DBUtils.getBestStepCount(app));
        assertTrue(DBUtils.isMaxStepRecord(app, april));
    }

    @Test
    public void dayAndMonthEndsAreTheLastLocalMillisecond() {
        // The default zone is swapped for Berlin and restored in finally, so later tests keep the
        // original zone.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // 26 March 2023 has 23 hours there.
            long noon = at(2023, 3, 26, 12, 0, 0, 0);
            // On this 23-hour day, day start plus 24 hours would be 01:00 on the 27th; the
            // asserted end and next start follow the calendar date rather than a fixed span.
            assertEquals(at(2023, 3, 26, 0, 0, 0, 0), DateUtils.getDayStart(noon));
            assertEquals(at(2023, 3, 26, 23, 59, 59, 999), DateUtils.getDayEnd(noon));
            assertEquals(at(2023, 3, 27, 0, 0, 0, 0), DateUtils.getNextDayStart(noon));
            assertEquals(at(2023, 3, 26, 8, 0, 0, 0), DateUtils.getTimeAtHour(noon, 8));
            assertEquals(at(2023, 3, 1, 0, 0, 0, 0), DateUtils.getMonthStart(noon));
            assertEquals(at(2023, 3, 31, 23, 59, 59, 999), DateUtils.getMonthEnd(noon));
            // The last millisecond of 29 February 2024 still belongs to February, and the month
            // ends follow the leap year and a 30-day month.
            assertEquals(at(2024, 2, 1, 0, 0, 0, 0), DateUtils.getMonthStart(at(2024, 2, 29, 23, 59, 59, 999)));
            assertEquals("29", DateFormat.format("dd", DateUtils.getMonthEnd(at(2024, 2, 1, 0, 0, 0, 0))).toString());
            assertEquals("30", DateFormat.format("dd", DateUtils.getMonthEnd(at(2023, 4, 30, 0, 0, 0, 0))).toString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
