/*
 * Seeds dated pedometer records through DBUtils and the content provider, then opens the monthly
 * bar chart and the essence chart activities under Robolectric. It checks month labels, navigation
 * arrows, per-day chart values, axis maxima and summary texts as the type buttons and arrows are
 * clicked. The bar chart is reached through its container's first child. The essence chart is read
 * through its GridData, where row 0 holds labels and row n holds day n.
 */
package com.ralrerel.healthpedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.data.PedometerProvider;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.solrinix.chart.Chart;
import com.solrinix.chart.GridData;

import java.util.Calendar;

import a.a.a.a_2;
import a.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The monthly chart and the essence chart over records of May and June 2024. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A record stored through DBUtils, then dated to the given day at noon. */
    private void record(int month, int day, int steps, float cal, float km, int goal) {
        // The goal preference is set just before the insert, and the charts show each day with the
        // goal set for it here.
        PedometerPreferences.setGoalStep(goal);
        long id = DBUtils.insertRecord(app, steps, cal, km, steps, 0);
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's fields, so the date is exactly noon with zero seconds;
        // Calendar months are 0-based, hence month - 1.
        c.clear();
        c.set(2024, month - 1, day, 12, 0);
        ContentValues v = new ContentValues();
        v.put("create_date", c.getTimeInMillis());
        // Updating by the returned id moves only this record to the chosen day.
        app.getContentResolver().update(PedometerProvider.CONTENT_URI, v, "_id=?", new String[] {"" + id});
    }

    /**
     * Two May days and four June days; June 10 has goal 0 and June 25 has no steps, which the
     * charts fill forward or show as zero.
     */
    private void twoMonths() {
        record(5, 1, 2000, 80f, 2.0f, 9000);
        record(5, 31, 4000, 150f, 3.0f, 9000);
        record(6, 3, 3000, 120.6f, 2.4f, 8000);
        record(6, 10, 7532, 300.2f, 5.5f, 0);
        record(6, 20, 5000, 200f, 3.6f, 12000);
        record(6, 25, 0, 0f, 0f, 12000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertArrows(Activity a, boolean prev, boolean next) {
        assertEquals(prev, a.findViewById(R.id.img_prev).isEnabled());
        assertEquals(next, a.findViewById(R.id.img_next).isEnabled());
    }

    private static a_2 bars(Activity a) {
        // The chart view is the first child of layoutGraphView, and the chart data comes from its
        // getChart.
        return ((c_2) ((ViewGroup) a.findViewById(R.id.layoutGraphView)).getChildAt(0)).getChart();
    }

    @Test
    public void monthlyChartSwitchesTypeInMilesAndMonths() {
        twoMonths();
        // Units 1 shows distance in miles, so 5.5 km becomes 3.42 below.
        PedometerPreferences.setUnits(1);
        Activity a = Robolectric.buildActivity(PedometerChartActivity.class,
                new Intent(app, PedometerChartActivity.class).putExtra("title", "Chart")).setup().get();
        // The chart opens on the newest record's month; next is off, and previous is on because
        // May has records.
        assertEquals("2024/06", text(a, R.id.txt_date));
        assertArrows(a, true, false);
        assertTrue(a.findViewById(R.id.btn_chart_steps).isSelected());
        double[] days = bars(a).getDataset().getValues(0);
        // One bar per June day, at index day − 1, so days[2] is June 3.
        assertEquals(30, days.length);
        assertEquals(3000, days[2], 0);
        assertEquals(7532, days[9], 0);
        assertEquals(0, days[24], 0);
        // The 7532 peak gives an axis top (range[3]) of 10000.
        assertEquals(10000, bars(a).getRenderer().range[3], 0);

        a.findViewById(R.id.btn_chart_calories).performClick();
        assertTrue(a.findViewById(R.id.btn_chart_calories).isSelected());
        assertFalse(a.findViewById(R.id.btn_chart_steps).isSelected());
        // 120.6 calories show as 121, rounded to a whole number.
        assertEquals(121, bars(a).getDataset().getValues(0)[2], 0);
        // The 300.2 peak gives an axis top of 1000.
        assertEquals(1000, bars(a).getRenderer().range[3], 0);

        a.findViewById(R.id.btn_chart_distance).performClick();
        assertEquals(3.42, bars(a).getDataset().getValues(0)[9], 1e-9); // 5.5 km
        // The 3.42-mile peak gives an axis top of 10.
        assertEquals(10, bars(a).getRenderer().range[3], 0);

        a.findViewById(R.id.img_prev).performClick();
        assertEquals("2024/05", text(a, R.id.txt_date));
        // May is the oldest month: previous is off and next is on.
        assertArrows(a, false, true);
        days = bars(a).getDataset().getValues(0);
        // May has 31 bars, and days[30] is May 31, rounded to two decimals as 1.86 miles.
        assertEquals(31, days.length);
        assertEquals(1.86, days[30], 1e-9); // 3.0 km
        a.findViewById(R.id.img_next).performClick();
        assertEquals("2024/06", text(a, R.id.txt_date));
        assertArrows(a, true, false);

        // Without a title extra the chart opens with the title hidden.
        a = Robolectric.buildActivity(PedometerChartActivity.class,
                new Intent(app, PedometerChartActivity.class).putExtra("from", "widget")).setup().get();
        // The title flag is masked out of the display options and must be 0.
        assertEquals(0, a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }

    private static double cell(Chart chart, int row, int column) {
        return chart.getSourceData().getCell(row, column).getValueDouble();
    }

    private static void assertSummary(Activity a, String total, String average, String best, String workouts) {
        assertEquals(total, text(a, R.id.chart_summary_content_1));
        assertEquals(average, text(a, R.id.chart_summary_content_2));
        assertEquals(best, text(a, R.id.chart_summary_content_3));
        assertEquals(workouts, text(a, R.id.chart_summary_content_4));
    }

    private Activity essence() {
        return Robolectric.buildActivity(PedometerEssenceChartActivity.class,
                new Intent(app, PedometerEssenceChartActivity.class)
                        .putExtra("start_time", DBUtils.getLatestDate(app))).setup().get();
    }

    @Test
    public void essenceChartSummariesGoalLineAndMonths() {
        twoMonths();
        // Units 0 keeps kilometres, so 5.5 stays 5.5.
        PedometerPreferences.setUnits(0);
        Activity a = essence();
        Chart chart = a.findViewById(R.id.chart01);
        assertEquals("2024/06", text(a, R.id.txt_date));
        assertArrows(a, true, false);
        GridData grid = chart.getSourceData();
        // 30 June days plus row 0, whose column 1 holds the goal label.
        assertEquals(31, grid.getRowSize());
        assertEquals(a.getString(R.string.goal), grid.getCell(0, 1).getValueString());
        // goals fill forward from the last earlier day with a goal; days before any goal stay 0
        assertEquals(0, cell(chart, 2, 1), 0);
        assertEquals(8000, cell(chart, 3, 1), 0);
        // June 10 stored goal 0, so it shows June 3's 8000.
        assertEquals(8000, cell(chart, 10, 1), 0);
        assertEquals(7532, cell(chart, 10, 2), 0);
        // Row 30, June 30, carries the 12000 goal from June 20 and June 25.
        assertEquals(12000, cell(chart, 30, 1), 0);
        // steps peak 7532 -> 10000, under the month's top goal 12000 -> 1.2 * 12000
        assertEquals(14400, chart.getYAxisMaximum(), 0);
        assertEquals(a.getString(R.string.step_overall), text(a, R.id.chart_summary_title_1));
        // Total 3000 + 7532 + 5000 = 15532, and 15532 / 3 = 5177.33. June 25's zero-step day is
        // left out of the average and out of the workout count of 3.
        assertSummary(a, "15532", "5177.33", "7532", "3");

        a.findViewById(R.id.btn_chart_calories).performClick();
        // In calories mode, column 1 holds the value itself; 300.2 shows as 300.
        assertEquals(300, cell(chart, 10, 1), 0);
        assertEquals(1000, chart.getYAxisMaximum(), 0);
        // The average 206.67 is the total 620 divided by 3 days.
        assertSummary(a, "620", "206.67", "300", "3");

        a.findViewById(R.id.btn_chart_distance).performClick();
        assertEquals(5.5, cell(chart, 10, 1), 1e-6);
        assertEquals(10, chart.getYAxisMaximum(), 0);
        // 2.4 + 5.5 + 3.6 = 11.50 km, and 11.50 / 3 = 3.83, both with two decimals.
        assertSummary(a, "11.50", "3.83", "5.50", "3");

        // May has 31 days while the newest month has 30
        a.findViewById(R.id.img_prev).performClick();
        assertEquals("2024/05", text(a, R.id.txt_date));
        assertArrows(a, false, true);
        // 31 May days plus row 0.
        assertEquals(32, chart.getSourceData().getRowSize());
        assertEquals(3.0, cell(chart, 31, 1), 1e-6);
        // The 3.0 peak gives an axis top of 5, where June's 5.5 gave 10.
        assertEquals(5, chart.getYAxisMaximum(), 0);
        // 2.0 + 3.0 = 5.00 over two days, so 2.50 each.
        assertSummary(a, "5.00", "2.50", "3.00", "2");
        a.findViewById(R.id.img_next).performClick();
        assertEquals("2024/06", text(a, R.id.txt_date));
        assertArrows(a, true, false);
    }

    @Test
    public void essenceChartOpensOnTheLatestMonthWithItsOwnDays() {
        record(6, 20, 5000, 200f, 3.6f, 8000);
        record(7, 31, 0, 0f, 0f, 8000); // the latest day, with no steps yet
        Activity a = essence();
        assertEquals("2024/07", text(a, R.id.txt_date));
        // July's 31 days plus row 0 give 32 rows, even though July 31 has no steps.
        assertEquals(32, ((Chart) a.findViewById(R.id.chart01)).getSourceData().getRowSize());
    }

    @Test
    public void essenceChartOpensWithOnlyZeroStepRows() {
        DBUtils.insertRecord(app, 0, 0f, 0f, 0, 0);
        Activity a = essence();
        // Only one month has records, so both arrows are off.
        assertArrows(a, false, false);
        assertEquals("0", text(a, R.id.chart_summary_content_1));
        assertEquals("0", text(a, R.id.chart_summary_content_4));
        // With no steps anywhere, the axis top is still 12000.
        assertEquals(12000, ((Chart) a.findViewById(R.id.chart01)).getYAxisMaximum(), 0);
    }
}
