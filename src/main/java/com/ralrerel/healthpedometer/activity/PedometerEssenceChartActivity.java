/*
 * Shows one month of pedometer history as a chart plus four summary figures, switchable between
 * steps, calories and distance. onCreate binds the summary views, draws the steps chart for the
 * start time passed in the intent and sets the month navigation arrows. After that, reloadChart
 * redraws everything for timestamps[dateIndex] and the current chartType. refreshChart loads the
 * month's records, lays them into a day-by-series grid through fillChart and takes the y-axis
 * ceiling from yAxisMaximum, while updateSummary recomputes totals from the same store. The
 * chartType and metricUnits fields steer every step, so they must be set before a reload.
 */
package com.ralrerel.healthpedometer.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrinix.chart.Chart;
import com.solrinix.chart.GridData;
import com.ralrerel.healthpedometer.chart.ChartController;
import com.ralrerel.healthpedometer.data.PedometerData;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.util.AlarmScheduler;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.RoundingUtils;
import com.ralrerel.healthpedometerivzwykbwdbyjezvuagjzuu.R;

import java.util.ArrayList;

public class PedometerEssenceChartActivity extends BaseActivity
        implements com.ralrerel.healthpedometer.chart.ChartTypeListener {
    /* ****************************************************************************** */
    /* Private members                                                                */
    /* ****************************************************************************** */
    private Chart chart = null;
    /**
     * Evaluated when the activity object is constructed, before onCreate, so it reads
     * AppInitializer.appContext at that moment; daysInMonth later overwrites it with a fresh query.
     * A null or empty value means no months are stored, and the current time is used instead.
     */
    long[] timestamps = DBUtils.getMonthStartTimes(AppInitializer.appContext);
    /**
     * Raw list of PedometerData for the displayed month, replaced on every refreshChart and
     * updateSummary call; elements are cast back to PedometerData when read.
     */
    private ArrayList records = null;
    // 11 = steps, 12 = calories, 13 = distance
    private int chartType = 11;
    private ChartController chartController;
    private TextView summaryTitle1;
    private TextView summaryTitle2;
    private TextView summaryTitle3;
    private TextView summaryTitle4;
    private TextView summaryContent1;
    private TextView summaryContent2;
    private TextView summaryContent3;
    private TextView summaryContent4;
    /**
     * Index into timestamps of the month on screen; reloadChart and updateNavButtons read it, and
     * it is package-visible along with timestamps and dateText.
     */
    int dateIndex = 0;
    TextView dateText;
    private ImageButton prevButton;
    private ImageButton nextButton;
    /**
     * True for metric display; when false, distances go through RoundingUtils.convertDistance
     * before they are charted or shown in the summary.
     */
    private boolean metricUnits;
    private final int requestCode = 10011;
    /**
     * Taken from the start_time intent extra, 0 if absent; only onCreate uses it, for the first
     * chart and the date label.
     */
    private long startTime = 0;

    /* ****************************************************************************** */
    /* Business logic                                                                 */
    /* ****************************************************************************** */
    private String formatYearMonth(long timestamp) {
        // Produces a four-digit year, a slash and a two-digit month for the label above the chart.
        return DateFormat.format("yyyy/MM", timestamp).toString();
    }

    /**
     * Builds an x-by-y GridData: row 0 holds the column names from columnNames, column 0 holds the
     * row labels from rowLabels, and every other cell (i, j) takes data[i-1][j-1], or distanceData
     * when the chartType field is 13 (distance). For a 30-day steps month x is 31 and y is 3, giving
     * 30 rows of goal and steps values under a header row. Cell (0,0) comes from columnNames[0]
     * because the row check runs first.
     */
    private void fillChart(int x, int y, String[] columnNames, String[] rowLabels, int type, int[][] data,
            float[][] distanceData) {
        GridData gridData = new GridData(x, y);
        for (int i = 0; i < x; i++) {
            for (int j = 0; j < y; j++) {
                if (i == 0) {
                    gridData.setCell(i, j, columnNames[j]);
                    continue;
                }
                if (j == 0) {
                    gridData.setCell(i, j, rowLabels[i]);
                    continue;
                }

                if (chartType != 13) {
                    gridData.setCell(i, j, data[i - 1][j - 1]);
                } else {
                    gridData.setCell(i, j, distanceData[i - 1][j - 1]);
                }
            }
        }

        // Hands the finished grid to the chart; callers then start the animation and invalidate so
        // it is drawn.
        chart.setSourceData(gridData, 0);

    }

    /**
     * Loads the month containing timestamp and turns it into a grid with one row per day. The
     * chartType parameter picks the column headers, while the field this.chartType picks the axis
     * rules and which array fillChart reads, so both must agree.
     */
    private void refreshChart(long timestamp, int chartType) {
        String from;
        String to;
        String[] nameData;
        String[] viewData;

        int dailyStep[] = null;
        int goalStep[] = null;
        int cal[] = null;
        float distance[] = null;

        int data[][] = null;
        float distanceData[][] = null;
        double targetLine = 0;
        double yMax = 0;

        // The array length comes from daysInMonth, which counts the days of the month of
        // timestamp; the call also re-reads the timestamps field.
        int days = daysInMonth(timestamp);
        if (chartType == 11) {
            nameData = new String[]{
                    "type",
                    this.getString(R.string.goal),
                    this.getString(R.string.steps_btn)};
        } else if (chartType == 12) {
            nameData = new String[]{
                    "type",
                    this.getString(R.string.cal_btn)};
        } else {
            nameData = new String[]{
                    "type",
                    this.getString(R.string.distance_btn)};
        }


        // The goal line only applies to steps: if the rounded maximum is below the goal, the axis
        // becomes 1.2 times the goal, e.g. a maximum of 10000 and a goal of 12000 give 14400, so
        // the goal bar stays below the top.
        yMax = yAxisMaximum(timestamp);
        if (this.chartType == 11) {
            targetLine = DBUtils.getMaxGoalStep(AppInitializer.appContext, timestamp, 0);
            if (yMax < targetLine) {
                yMax = (int) (1.2 * targetLine);
            }
        }

        chart.setYAxisMaximum(true, yMax);

        from = Long.toString(com.ralrerel.healthpedometer.util.DateUtils.getMonthStart(timestamp));
        to = Long.toString(com.ralrerel.healthpedometer.util.DateUtils.getMonthEnd(timestamp));
        records = DBUtils.queryRecordsBetween(AppInitializer.appContext, from, to);

        dailyStep = new int[days];
        goalStep = new int[days];
        cal = new int[days];
        distance = new float[days];

        // Each record lands at its day of month minus one, so a record dated the 5th fills index
        // 4; days with no record stay 0.
        for (int i = 0; i < records.size(); i++) {
            PedometerData d = (PedometerData) records.get(i);
            int index = AlarmScheduler.parseInt(DateFormat.format(
                    "dd", d.getTime()).toString()) - 1;
            dailyStep[index] = d.getSteps();
            goalStep[index] = d.getGoal();
            cal[index] = (int) d.getCalories();
            if (metricUnits) {
                distance[index] = d.getDistance();
            } else {
                distance[index] = RoundingUtils.convertDistance(d.getDistance(), RoundingUtils.KM_TO_MILES);
            }
        }

        if (chartType == 11) {
            data = new int[days][2];
            for (int i = 0; i < days; i++) {
                // A day without its own goal takes the nearest earlier nonzero goal: j counts back
                // from the previous day, and the flag keeps only the first hit. With goals 8000,
                // 0, 0 the third day gets 8000; a first day with no goal stays 0 because the inner
                // loop does not run.
                if (goalStep[i] != 0) {
                    data[i][0] = goalStep[i];
                } else {
                    // fall back to the most recent earlier goal
                    int j;
                    boolean goalFound = false;
                    for (j = 1; j < i + 1; j++) {
                        if (goalStep[i - j] != 0) {
                            if (goalFound == false) {
                                goalFound = true;
                                data[i][0] = goalStep[i - j];
                            }
                        }
                    }
                }
                data[i][1] = dailyStep[i];
            }
        } else if (chartType == 12) {
            data = new int[days][1];
            for (int i = 0; i < days; i++) {
                data[i][0] = cal[i];
            }
        } else {
            distanceData = new float[days][1];
            for (int i = 0; i < days; i++) {
                distanceData[i][0] = distance[i];
            }
        }

        // Row labels are "day" followed by 1 to days, so viewData has days + 1 entries, one header
        // plus one per data row; any count other than 28, 29 or 30 uses the 31-day labels.
        if (days == 28) {
            viewData = new String[]{
                    "day",
                    "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                    "13", "14", "15", "16", "17", "18", "19", "20",
                    "21", "22", "23", "24", "25", "26", "27", "28"
            };

            fillChart(viewData.length, nameData.length, nameData, viewData,
                    (int) yMax, data, distanceData);

        } else if (days == 29) {
            viewData = new String[]{
                    "day",
                    "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                    "13", "14", "15", "16", "17", "18", "19", "20",
                    "21", "22", "23", "24", "25", "26", "27", "28", "29"
            };
            fillChart(viewData.length, nameData.length, nameData, viewData,
                    (int) yMax, data, distanceData);

        } else if (days == 30) {
            viewData = new String[]{
                    "day",
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "19",
                    "20",
                    "21",
                    "22",
                    "23",
                    "24",
                    "25",
                    "26",
                    "27",
                    "28",
                    "29",
                    "30"};

            fillChart(viewData.length, nameData.length, nameData, viewData,
                    (int) yMax, data, distanceData);

        } else {
            viewData = new String[]{
                    "day",
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "19",
                    "20",
                    "21",
                    "22",
                    "23",
                    "24",
                    "25",
                    "26",
                    "27",
                    "28",
                    "29",
                    "30",
                    "31"};

            fillChart(viewData.length, nameData.length, nameData, viewData,
                    (int) yMax, data, distanceData);
        }
    }

    /**
     * Asks the store for the month's largest value of the current chart type and converts it for
     * imperial distance. It then snaps the value up to a fixed ceiling: below 1 gives 2, 1 to
     * under 5 gives 5, 5 to 10 gives 10, then 100, 1000, 10000 and 50000 at each boundary, and
     * anything above 50000 gives 100000. For example 57 becomes 100, and 8500 becomes 10000.
     */
    private int yAxisMaximum(long timestamp) {
        double yMax = 0;

        yMax = DBUtils.getMaxValue(AppInitializer.appContext, timestamp, this.chartType);

        if (this.chartType == 13 && !metricUnits) {
            yMax = RoundingUtils.convertDistance((float) yMax, RoundingUtils.KM_TO_MILES);
        }

        if (yMax >= 0.0 && yMax < 1.00) {
            yMax = 2;
        } else if (yMax <= 10.0 && yMax >= 1.00) {
            if (yMax < 5.0) {
                yMax = 5;
            } else {
               yMax = 10;
            }
        } else if (yMax <= 100 && yMax > 10) {
            yMax = 100;
        } else if (yMax <= 1000 && yMax > 100) {
            yMax = 1000;
        } else if (yMax <= 10000 && yMax > 1000) {
            yMax = 10000;
        } else if (yMax <= 50000 && yMax > 10000) {
            yMax = 50000;
        } else {
            yMax = 100000;
        }
        return (int) yMax;
    }

    /**
     * Fills the four summary values for the month of timestamp. Totals and best values count only
     * positive entries, but the average divides by the number of records, so zero days lower it:
     * steps 3000, 0, 5000, 4000 give a total of 12000, an average of 3000.00 and a best of 5000.
     */
    private void updateSummary(long timestamp) {
        String from;
        String to;
        int totalStep = 0;
        int daysWorkout = 0;
        int bestStep = 0;
        float averageStep = 0;
        float totalDistance = 0;
        float bestDistance = 0;
        float averageDistance = 0;
        from = Long.toString(com.ralrerel.healthpedometer.util.DateUtils.getMonthStart(timestamp));
        to = Long.toString(com.ralrerel.healthpedometer.util.DateUtils.getMonthEnd(timestamp));

        records = DBUtils.queryRecordsBetween(
                AppInitializer.appContext, from, to);

        if (chartType == 11) {

            for (int i = 0; i < records.size(); i++) {
                if (((PedometerData) records.get(i)).getSteps() > 0) {
                    totalStep = totalStep
                            + ((PedometerData) records.get(i)).getSteps();
                    if (bestStep < ((PedometerData) records.get(i)).getSteps()) {
                        bestStep = ((PedometerData) records.get(i)).getSteps();
                    }
                }
            }

            averageStep = ((float) totalStep / Math.max(records.size(), 1));
            summaryContent1.setText(String.valueOf(totalStep));
            summaryContent2.setText(String.format("%.2f", averageStep));
            summaryContent3.setText(String.valueOf(bestStep));
        } else if (chartType == 12) {
            // Calories are truncated to int per record before summing, so fractional parts are
            // dropped from both the total and the best value.
            for (int i = 0; i < records.size(); i++) {
                if (((PedometerData) records.get(i)).getCalories() > 0) {
                    totalStep = totalStep
                            + (int) ((PedometerData) records.get(i)).getCalories();
                    if (bestStep < (int) ((PedometerData) records.get(i))
                            .getCalories()) {
                        bestStep = (int) ((PedometerData) records.get(i))
                                .getCalories();
                    }
                }
            }

            averageStep = ((float) totalStep / Math.max(records.size(), 1));
            summaryContent1.setText(String.valueOf(totalStep));
            summaryContent2.setText(String.format("%.2f", averageStep));
            summaryContent3.setText(String.valueOf(bestStep));
        } else {

            for (int i = 0; i < records.size(); i++) {
                if (((PedometerData) records.get(i)).getDistance() > 0) {
                    totalDistance = totalDistance
                            + ((PedometerData) records.get(i)).getDistance();
                    if (bestDistance < ((PedometerData) records
                            .get(i)).getDistance()) {
                        bestDistance = ((PedometerData) records.get(i))
                                .getDistance();
                    }
                }
            }

            // Distance is summed in stored units and converted only at display time for imperial
            // output.
            averageDistance = (totalDistance / Math.max(records.size(), 1));
            if (metricUnits) {
                summaryContent1.setText(String.format("%.2f", totalDistance));
                summaryContent2.setText(String.format("%.2f", averageDistance));
                summaryContent3.setText(String.format("%.2f", bestDistance));
            } else {
                summaryContent1.setText(String.format("%.2f", RoundingUtils
                        .convertDistance(totalDistance, RoundingUtils.KM_TO_MILES)));
                summaryContent2.setText(String.format("%.2f", RoundingUtils
                        .convertDistance(averageDistance, RoundingUtils.KM_TO_MILES)));
                summaryContent3.setText(String.format("%.2f", RoundingUtils
                        .convertDistance(bestDistance, RoundingUtils.KM_TO_MILES)));
            }
        }

        // The workout count is based on steps whatever chart type is shown: it counts records with
        // more than zero steps.
        for (int i = 0; i < records.size(); i++) {
            if (((PedometerData) records.get(i)).getSteps() > 0) {
                daysWorkout++;
            }
        }
        summaryContent4.setText(String.valueOf(daysWorkout));
    }

    /**
     * Style and title follow the chartType field, which callers set before calling. For steps,
     * series 0 and 1 get separate types, matching the two data columns that refreshChart builds;
     * the other types use one style and a unit-dependent title.
     */
    private void applyChartType(int chartType) {

        int style;
        if (this.chartType == 11) {
            style = Chart.TYPE_COMBINED;
            chart.setTitle(this.getString(R.string.steps_btn));
            chart.setChartType(style);
            chart.setSeriesType(0, Chart.TYPE_LINE);
            chart.setSeriesType(1, Chart.TYPE_BAR);
        } else {
            style = Chart.TYPE_BAR;

            if (this.chartType == 12) {
                if (metricUnits) {
                    chart.setTitle(this
                            .getString(R.string.cal_unit_txt));
                } else {
                    chart.setTitle(this
                            .getString(R.string.cal_unit_txt_us));
                }
            } else {
                if (metricUnits) {
                    chart.setTitle(this
                            .getString(R.string.chart_y_distance_k));
                } else {
                    chart.setTitle(this
                            .getString(R.string.chart_y_distance_m));
                }
            }
            chart.setChartType(style);
        }
    }

    /**
     * Enables the arrows by comparing dateIndex with the last index of timestamps. Prev is off at
     * the last index and next is off at index 0; with one month or none, both are off. With three
     * months, index 0 enables only prev, index 2 only next, and index 1 both.
     */
    final void updateNavButtons() {
        int bound = 0;
        if (timestamps == null) {
            bound = 0;
        } else {
            bound = timestamps.length - 1;
        }

        if (dateIndex == 0 && bound < 1) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else if (dateIndex == bound) {
            prevButton.setEnabled(false);
            if (dateIndex != 0)
                nextButton.setEnabled(true);
        } else if (dateIndex == 0) {
            prevButton.setEnabled(true);
            nextButton.setEnabled(false);
        } else {
            // middle date
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
    }

    /**
     * Returns the number of days in the month of timestamp as the day of month of that month's
     * end. As a side effect it reloads the timestamps field.
     */
    private int daysInMonth(long timestamp) {
        String to;
        timestamps = DBUtils.getMonthStartTimes(AppInitializer.appContext);

        to = DateFormat.format("dd",
                com.ralrerel.healthpedometer.util.DateUtils.getMonthEnd(timestamp))
                .toString();
        return AlarmScheduler.parseInt(to);
    }

    private void updateChartTitle() {
        if (chartType == 11) {
            chart.setTitle(this.getString(R.string.steps_btn));
        } else if (chartType == 12) {
            if (metricUnits) {
                chart.setTitle(this
                        .getString(R.string.cal_unit_txt));
            } else {
                chart.setTitle(this
                        .getString(R.string.cal_unit_txt_us));
            }
        } else {
            if (metricUnits) {
                chart.setTitle(this
                        .getString(R.string.chart_y_distance_k));
            } else {
                chart.setTitle(this
                        .getString(R.string.chart_y_distance_m));
            }

        }
    }

    /**
     * Redraws chart and summary for timestamps[dateIndex], or the current time when no months
     * exist, using the current chartType. The controller is told the type first, the chart is
     * restyled before its data is replaced, and summary labels are set before their values.
     * Animation and invalidate come last so the new grid is drawn.
     */
    final void reloadChart() {
        long timestamp;
        if (timestamps == null || timestamps.length == 0) {
            timestamp = System.currentTimeMillis();
        } else {
            timestamp = timestamps[dateIndex];
        }
        chartController.selectType(chartType);
        applyChartType(chartType);
        refreshChart(timestamp, chartType);
        updateChartTitle();

        updateSummaryLabels();
        updateSummary(timestamp);
        chart.beginAnimation(false);
        chart.invalidate();
    }

    /**
     * Looks up the summary views and fills them once; it must run before reloadChart or
     * updateSummaryLabels, which write to these views without null checks.
     */
    private void bindViews() {
        long timestamp;
        if (timestamps == null || timestamps.length == 0) {
            timestamp = System.currentTimeMillis();
        } else {
            timestamp = timestamps[dateIndex];
        }
        summaryTitle1 = (TextView) findViewById(R.id.chart_summary_title_1);
        summaryTitle2 = (TextView) findViewById(R.id.chart_summary_title_2);
        summaryTitle3 = (TextView) findViewById(R.id.chart_summary_title_3);
        summaryTitle4 = (TextView) findViewById(R.id.chart_summary_title_4);
        summaryContent1 = (TextView) findViewById(R.id.chart_summary_content_1);
        summaryContent2 = (TextView) findViewById(R.id.chart_summary_content_2);
        summaryContent3 = (TextView) findViewById(R.id.chart_summary_content_3);
        summaryContent4 = (TextView) findViewById(R.id.chart_summary_content_4);

        updateSummaryLabels();
        updateSummary(timestamp);
    }

    private void updateSummaryLabels() {
        if (chartType == 11) {
            summaryTitle1.setText(this.getString(R.string.step_overall));
            summaryTitle2.setText(this.getString(R.string.step_average));
            summaryTitle3.setText(this.getString(R.string.step_best));
        } else if (chartType == 12) {
            summaryTitle1.setText(this.getString(R.string.cal_overall));
            summaryTitle2.setText(this.getString(R.string.cal_average));
            summaryTitle3.setText(this.getString(R.string.cal_best));
        } else {
            summaryTitle1
                    .setText(this.getString(R.string.distance_overall));
            summaryTitle2
                    .setText(this.getString(R.string.distance_average));
            summaryTitle3.setText(this.getString(R.string.distance_best));
        }
        summaryTitle4.setText(this.getString(R.string.workout_count));
    }

    /**
     * Callback for a chart-type choice: stores the new type and reloads, which also selects that
     * type in the controller.
     */
    @Override
    public void onChartTypeSelected(int which) {
        chartType = which;
        reloadChart();
    }

    /* ****************************************************************************** */
    /* Activity lifecycle                                                             */
    /* ****************************************************************************** */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essence_chart);
        // The date label and the first chart use this extra rather than timestamps[dateIndex].
        startTime = getIntent().getLongExtra("start_time", 0L);
        this.metricUnits = com.ralrerel.healthpedometer.preferences.PedometerPreferences.isMetric();
        chartController = new ChartController(this);

        // Registers this activity as the type listener with steps (11) as the starting type,
        // matching the default of the chartType field.
        chartController
                .attach(11, this);
        this.metricUnits = com.ralrerel.healthpedometer.preferences.PedometerPreferences.isMetric();

        dateIndex = 0;

        prevButton = (ImageButton) findViewById(R.id.img_prev);
        prevButton.setClickable(true);
        prevButton.setOnClickListener(new PrevClickListener2(
                PedometerEssenceChartActivity.this));

        nextButton = (ImageButton) findViewById(R.id.img_next);
        nextButton.setClickable(true);
        nextButton.setOnClickListener(new NextClickListener2(
                PedometerEssenceChartActivity.this));
        // bindViews touches only the summary views, so it can run before chart is assigned;
        // refreshChart below needs chart set.
        bindViews();
        dateText = (TextView) findViewById(R.id.txt_date);
        dateText.setText(formatYearMonth(startTime));

        chart = (Chart) findViewById(R.id.chart01);

        // Steps styling is applied directly here, with the same values applyChartType uses for
        // type 11, because reloadChart is not called during creation.
        chart.setChartType(Chart.TYPE_COMBINED);
        chart.setSeriesType(0, Chart.TYPE_LINE);
        chart.setSeriesType(1, Chart.TYPE_BAR);
        chart.setTitle(this.getString(R.string.steps_btn));


        refreshChart(startTime, chartType);

        chart.beginAnimation(false);
        chart.invalidate();

        // Arrow state depends on timestamps, which refreshChart has just reloaded through
        // daysInMonth.
        updateNavButtons();
        getActionBar().setDisplayHomeAsUpEnabled(true);

        initAds();

        loadAdView(R.id.simple_adview_chart);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 메뉴 버튼.
        switch (item.getItemId()) {

            // The action-bar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
