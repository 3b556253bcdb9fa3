/*
 * Shows one month of daily pedometer values as a chart of steps, calories or distance (chart types
 * 11, 12 and 13). The list of month starts is read when the activity is constructed, and
 * monthIndex picks one entry. buildChartData loads that month's records into a per-day array, then
 * builds a renderer scaled to the month length and to the month's maximum. updateChart rebuilds
 * the chart view and swaps it into the container whenever a type is selected. updateNavButtons
 * enables prev and next according to where monthIndex sits in the list.
 */
package com.ralrerel.healthpedometer.activity;

import a.a.c_2;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.chart.ChartDataSet;
import com.ralrerel.healthpedometer.data.PedometerData;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.AlarmScheduler;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.ChartFactory;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.util.RoundingUtils;
import com.ralrerel.healthpedometer.chart.ChartController;
import com.ralrerel.healthpedometer.chart.ChartTypeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Monthly Chart Activity
 *  
 */
public class PedometerChartActivity extends BaseActivity implements ChartTypeListener {
	private boolean isKilometers;
	private ViewGroup chartContainer;
	private c_2 chartView;
	private a.a.a.a_2 chartData;
	private ChartController chartTypeController;
	private int orientation;
	private ImageButton prevButton;
	private ImageButton nextButton;
	TextView dateLabel;
	private ArrayList records = null;
	private int daysInMonth = 0;
	private long selectedMonthStart = 0;
	/**
	 * Queried once at construction, before onCreate, using AppInitializer.appContext. Months
	 * stored later are not seen by this instance.
	 */
	long[] monthStarts = DBUtils.getMonthStartTimes(AppInitializer.appContext);
	/**
	 * Index into monthStarts; updateNavButtons disables next at 0 and prev at the last index.
	 */
	int monthIndex = 0;
	/**
	 * 11 is steps, 12 calories and 13 distance. Any other value yields zero values, a null
	 * category list and label resource 0.
	 */
	private int chartType = 11;//steps

	/**
	 * Returns the value of the record for the given chart type.
	 * 
	 */
	private double getRecordValue(PedometerData data, int type) {

		double converted = 0;

		if (type == 11) {
			converted = data.getSteps();
		} else if (type == 12) {
			converted = Math.round(data.getCalories());
		} else if (type == 13) {
			if (isKilometers) {
				// Kilometres are rounded to two decimals, e.g. 3.456 → round(345.6) = 346 → 3.46.
				converted = Math.round(data.getDistance() * 100) * 0.01;
			} else {
				double distance = RoundingUtils.convertDistance(data.getDistance(), RoundingUtils.KM_TO_MILES);
				DecimalFormat dotDecimal;
				// US symbols force a dot separator, so Double.valueOf can parse the formatted text
				// in any locale. The pattern #.## keeps at most two decimals and drops trailing
				// zeros, e.g. 2.504 → "2.5".
				DecimalFormatSymbols dotOtherSymbols = new DecimalFormatSymbols(Locale.US);

				dotDecimal = new DecimalFormat("#.##", dotOtherSymbols);
				converted = Double.valueOf(dotDecimal.format(distance));
			}
		}

		return converted;
	}

	/**
	 * Builds the renderer of the monthly chart.
	 * 
	 */
	private a.a.c.f createRenderer(long _currentMonthStart, int type) {
		float chartMaxMargin = 20.0F;

		a.a.c.f r = ChartFactory.createRenderer(
		        new int[] { 0xff339bb9 });

		double yLabelXPoint = 0.5;
		// Sets where the y-axis labels sit along x: 16.5 in portrait, and just past the last day
		// in landscape, e.g. 31.5 for a 31-day month.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			yLabelXPoint = 16.5;
		} else {
			yLabelXPoint = daysInMonth + 0.5;
		}

		ChartFactory.applyChartSettings(r, null, getString(R.string.day),
		        getString(getChartTypeLabelRes(type)), 0.5, yLabelXPoint, 0, getMaxY(_currentMonthStart, type),
		        Color.GRAY, Color.GRAY);

		r.a(0).a(true);
		r.a(0).a(chartMaxMargin);
		r.r(daysInMonth);
		r.u(10);

		r.a(new double[] { 0.5, daysInMonth + 1, 0, getMaxY(_currentMonthStart, type) });
		r.a(Align.LEFT);
		r.b(Align.LEFT);
		r.a(true, false);
		r.k(false);
		r.e(1.1f);
		r.g(0.5);
		r.v(Color.WHITE);
		return r;
	}

	/**
	 * Formats the time as year/month.
	 * 
	 */
	private String formatMonth(long milisec) {
		
		return DateFormat.format("yyyy/MM", milisec).toString();
	}

	/**
	 * Rounds the month's stored maximum for this type up to a fixed ceiling of 10, 100, 1,000,
	 * 10,000 or 50,000, and otherwise 100,000. For example, 7,532 steps gives 10,000 and a maximum
	 * of 0 gives 10.
	 */
	private int getMaxY(long _currentMonthStart, int type) {

		int yMax = 0;

		double maxYValue = DBUtils.getMaxValue(AppInitializer.appContext, _currentMonthStart, type);

		if (maxYValue <= 10) {
			yMax = 10;
		} else if (maxYValue > 10 && maxYValue <= 100) {
			yMax = 100;
		} else if (maxYValue > 100 && maxYValue <= 1000) {
			yMax = 1000;
		} else if (maxYValue > 1000 && maxYValue <= 10000) {
			yMax = 10000;
		} else if (maxYValue > 10000 && maxYValue <= 50000) {
			yMax = 50000;
		} else {
			yMax = 100000;
		}

		return yMax;
	}

	private ChartDataSet buildChartData(int monthIndex, int type) {
		// Java evaluates arguments left to right, so createDataset runs before createRenderer
		// reads daysInMonth. Through loadDailyValues, createDataset sets daysInMonth and
		// selectedMonthStart. Swapping the two arguments would size the chart from the previously
		// loaded month.
		return new ChartDataSet(createDataset(monthIndex, type), createRenderer(monthStarts[monthIndex],
		        type));
	}
	
	private a.a.b.g createDataset(int monthIndex, int type) {
		String[] categories = null;

		if (type == 11) {
			categories = new String[] {
				getString(R.string.steps)
			};
		} else if (type == 12) {
			categories = new String[] {
				getString(R.string.calories_burned)
			};
		} else if (type == 13) {
			if (isKilometers) {
				categories = new String[] {
					getString(R.string.chart_y_distance_k)
				};
			} else {
				categories = new String[] {
					getString(R.string.chart_y_distance_m)
				};
			}

		}
		return ChartFactory.createDataset(categories, loadDailyValues(monthIndex, type));
	}

	/**
	 * load steps data from DB according to types of values.
	 * 
	 */
	private List loadDailyValues(int monthIndex, int type) {

		List values = new ArrayList<double[]>();
		selectedMonthStart = monthStarts[monthIndex];
		// The day of month of the month end is the month length, e.g. a last day formatted as "30"
		// gives 30.
		daysInMonth = AlarmScheduler.parseInt(DateFormat.format("dd",
		        DateUtils.getMonthEnd(selectedMonthStart)).toString());
		// Records are reloaded only for a positive month start; otherwise the list already held in
		// records is used.
		if (selectedMonthStart > 0) {
			String startTime = Long.toString(DateUtils.getMonthStart(selectedMonthStart));
			String endTime = Long.toString(DateUtils.getMonthEnd(selectedMonthStart));
			records = DBUtils.queryRecordsBetween(AppInitializer.appContext, startTime, endTime);
		}

		double[] days = new double[daysInMonth];

		// Each record lands at its day of month minus one, e.g. the 15th goes to index 14. A later
		// record for the same day overwrites an earlier one, and days without records stay 0.
		for (int i = 0; i < records.size(); i++) {
			PedometerData data = (PedometerData) records.get(i);
			days[AlarmScheduler.parseInt(DateFormat.format("dd",
					data.getTime()).toString()) - 1] = getRecordValue(data, type);
		}
		// Copies the array into a single series of exactly daysInMonth values; a length outside 28
		// to 31 leaves values empty.
		if (daysInMonth == 28) {
			values.add(new double[] {
			        days[0], days[1], days[2], days[3], days[4], days[5],
			        days[6], days[7], days[8], days[9], days[10], days[11], days[12],
			        days[13], days[14], days[15], days[16], days[17], days[18],
			        days[19], days[20], days[21], days[22], days[23], days[24],
			        days[25], days[26], days[27]
			});

		} else if (daysInMonth == 29) {
			values.add(new double[] {
			        days[0], days[1], days[2], days[3], days[4], days[5],
			        days[6], days[7], days[8], days[9], days[10], days[11], days[12],
			        days[13], days[14], days[15], days[16], days[17], days[18],
			        days[19], days[20], days[21], days[22], days[23], days[24],
			        days[25], days[26], days[27], days[28]
			});

		} else if (daysInMonth == 30) {
			values.add(new double[] {
			        days[0], days[1], days[2], days[3], days[4], days[5],
			        days[6], days[7], days[8], days[9], days[10], days[11], days[12],
			        days[13], days[14], days[15], days[16], days[17], days[18],
			        days[19], days[20], days[21], days[22], days[23], days[24],
			        days[25], days[26], days[27], days[28], days[29]
			});

		} else if (daysInMonth == 31) {
			values.add(new double[] {
			        days[0], days[1], days[2], days[3], days[4], days[5],
			        days[6], days[7], days[8], days[9], days[10], days[11], days[12],
			        days[13], days[14], days[15], days[16], days[17], days[18],
			        days[19], days[20], days[21], days[22], days[23], days[24],
			        days[25], days[26], days[27], days[28], days[29], days[30]
			});

		}
		return values;
	}

	/**
	 * Returns the axis title resource for the type, or 0 for an unknown type.
	 */
	private int getChartTypeLabelRes(int type) {

		int resId = 0;

		if (type == 11) {
			resId = R.string.steps_btn;
		} else if (type == 12) {
			resId = R.string.cal_btn;
		} else if (type == 13) {
			resId = isKilometers ? R.string.chart_y_distance_k : R.string.chart_y_distance_m;
		}

		return resId;
	}

	/**
	 * The controller is told the current type first, then a new chart view replaces the old one on
	 * every call.
	 */
	final void updateChart() {
		chartTypeController.selectType(chartType);
		chartData = buildChartData(monthIndex, chartType);
		chartView = new c_2(this, chartData);
		chartContainer.removeAllViews();
		chartContainer.addView(chartView);
	}

	/**
	 * With three months, index 0 enables only prev, index 2 enables only next, and index 1 enables
	 * both. A single month disables both buttons.
	 */
	final void updateNavButtons() {
		if (monthIndex == 0 && monthStarts.length < 2) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		} else if (monthIndex == monthStarts.length - 1) {
			prevButton.setEnabled(false);
			if (monthIndex != 0) {
				nextButton.setEnabled(true);
			}
		} else if (monthIndex == 0) {
			prevButton.setEnabled(true);
			nextButton.setEnabled(false);
		} else {
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Do the following actions when selection changed.
	 * 
	 */
	@Override
	public void onChartTypeSelected(int type) {
		this.chartType = type;
		updateChart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		setContentView(R.layout.activity_graph);

		chartTypeController = new ChartController(this);
		chartTypeController.attach(11,this);

		// isKilometers and orientation must be set before the first buildChartData call, because
		// the values, the labels and the y-label position all read them.
		isKilometers = PedometerPreferences.isMetric();
		orientation = getResources().getConfiguration().orientation;
		monthIndex = 0;
		chartData = buildChartData(0, chartType);
		chartView = new c_2(AppInitializer.appContext, chartData);

		// A missing title extra hides the window title, and an empty one keeps the default title.
		String title = extras.getString("title");
		if (title == null) {
			getActionBar().setDisplayShowTitleEnabled(false);
		} else {
			if (title.length() > 0) {
				setTitle(title);
			}
		}

		chartContainer = (ViewGroup) findViewById(R.id.layoutGraphView);
		chartContainer.addView(chartView);

		prevButton = (ImageButton) findViewById(R.id.img_prev);
		prevButton.setClickable(true);
		prevButton.setOnClickListener(new PrevClickListener(this));

		nextButton = (ImageButton) findViewById(R.id.img_next);
		nextButton.setClickable(true);
		nextButton.setOnClickListener(new NextClickListener(this));

		dateLabel = (TextView) findViewById(R.id.txt_date);
		// The selected month start is shown as yyyy/MM.
		dateLabel.setText(formatMonth(monthStarts[monthIndex]));
		updateNavButtons();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		initAds();
		loadAdView(R.id.simple_adview);
	}

	/**
	 * Handles the action bar home button.
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
}
