/*
 * Robolectric tests drive PedometerFragmentActivity through its two tabs and pager pages, the
 * today page fed by a StepService bound the way the system would bind it, the record tab's list
 * and delete dialog, and a delayed service start. Rows are put into the day store through DBUtils
 * or PedometerProvider before the activity opens, because the pages read the store while they are
 * created. Every test builds the screen through open, which idles the main looper so that work
 * posted during setup has run before anything is asserted.
 */
package com.ralrerel.healthpedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.AdView;
import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.data.PedometerProvider;
import com.ralrerel.healthpedometer.preferences.OperationLevel;
import com.ralrerel.healthpedometer.service.StepService;
import com.ralrerel.healthpedometer.util.DateUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** The main screen: tabs and pages, the today view on the bound StepService, the record tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds, used to place rows on the two days before today.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Binds MainFragment to a real StepService, as the system would. */
    private StepService bindRealService() {
        // The shadow SensorManager starts with no sensors; adding an accelerometer lets the start
        // button register a listener, which the start/stop test counts.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The service is created but not started, and its binder is then returned for any
        // bindService call whose intent targets StepService, so MainFragment binds to this very
        // instance.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        Intent intent = new Intent(app, StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, StepService.class), service.onBind(intent));
        return service;
    }

    /**
     * setup runs the activity through create, start and resume; the idle then runs what those
     * steps posted, such as the first filling of the pages.
     */
    private PedometerFragmentActivity open() {
        PedometerFragmentActivity activity = Robolectric.buildActivity(PedometerFragmentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads the shown text of the TextView with this id under root; a view of another type would
     * throw ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a day row straight through the provider with only date, steps, calories and distance
     * set, and returns the new row id, which the provider gives as the last segment of the
     * returned URI.
     */
    private long storeDay(long time, int steps, float cal, float km) {
        ContentValues values = new ContentValues();
        values.put("create_date", time);
        values.put("stepcount", steps);
        values.put("calorie", cal);
        values.put("distance", km);
        return Long.parseLong(app.getContentResolver().insert(PedometerProvider.CONTENT_URI, values)
                .getLastPathSegment());
    }

    @Test
    public void opensWithBothTabsPagesDrawerAndAnAd() {
        PedometerFragmentActivity activity = open();
        // Two pages, the today page and the record page, each with a tab tagged by its string.
        assertEquals(2, activity.adapter.getCount());
        assertNotNull(shadowOf(activity.tabHost).getSpecByTag(app.getString(R.string.today)));
        assertNotNull(shadowOf(activity.tabHost).getSpecByTag(app.getString(R.string.record)));
        assertTrue(activity.mainFragment.isAdded());
        assertTrue(activity.subFragment.isAdded());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView());
        // The banner has asked for exactly one ad by the end of setup.
        assertEquals(1, ((AdView) activity.findViewById(R.id.simple_adview)).getAdRequestCount());
        assertTrue(activity.currentFragment instanceof MainFragment);
        // The delete item stays hidden while the today page is current.
        assertFalse(activity.optionsMenu.findItem(R.id.action_delete_main).isVisible());
    }

    @Test
    public void todayViewShowsServiceCountsFollowsStoredChangesAndStartStopSwitchesCounting() throws Exception {
        // Today's row exists before binding, so the service and the view both start from 1234
        // steps.
        long id = DBUtils.insertRecord(app, 1234, 56.4f, 2.5f, 1234, 0);
        StepService service = bindRealService();
        View home = open().mainFragment.getView();
        assertEquals("1234", text(home, R.id.pedometer_step_value));
        // 56.4 calories show as 56 without the fraction, and the stored 2.5 km shows on the next
        // line as 2.5 × 0.6214 ≈ 1.55 miles.
        assertEquals("56", text(home, R.id.calories_value));
        // A fresh install shows miles.
        assertEquals("1.55", text(home, R.id.distance_value));

        // A change of today's row reaches the view through the service's observer thread.
        DBUtils.updateRecord(app, id, 1300, 0, 0, 60f, 2.7f, 1300, 0);
        // The change arrives off the main thread and is posted back to it, so the loop alternates
        // idling the main looper with 20 ms sleeps, at most 100 rounds or about 2 s, and stops as
        // soon as the new count shows.
        for (int i = 0; i < 100 && text(home, R.id.pedometer_step_value).equals("1234"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("1300", text(home, R.id.pedometer_step_value));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        View button = home.findViewById(R.id.startButton);
        assertEquals(app.getString(R.string.start), text(home, R.id.startButton));
        // No listener yet: binding alone does not start counting.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Each click toggles: the first sets LEVEL_ON, registers one sensor listener and relabels
        // the button Stop; the second undoes all three.
        button.performClick();
        assertEquals(OperationLevel.LEVEL_ON, OperationLevel.getLevel());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        assertEquals(app.getString(R.string.stop), text(home, R.id.startButton));
        button.performClick();
        assertEquals(OperationLevel.LEVEL_OFF, OperationLevel.getLevel());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertEquals(app.getString(R.string.start), text(home, R.id.startButton));
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndBackGoesToFirstTabThenCloses() {
        PedometerFragmentActivity activity = open();
        // The tab host and the pager follow each other both ways, whichever of them is changed.
        activity.tabHost.setCurrentTab(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabHost.getCurrentTab());
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.tabHost.getCurrentTab());
        // currentFragment follows the pager, so the record page is now current.
        assertTrue(activity.currentFragment instanceof SubFragment);
        // The menu refresh that shows the delete item on the record page is posted, so the item is
        // visible only after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.optionsMenu.findItem(R.id.action_delete_main).isVisible());

        // Keys other than Back keep their default handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back on the record page returns to the first page and tab and keeps the activity; Back
        // on the first page finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.tabHost.getCurrentTab());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordTabListsDaysWithStepsNewestFirstAndOpensTappedDay() {
        // One hour past today's local midnight, so each row stays on its intended day whatever the
        // time of the run.
        long today = DateUtils.getDayStart(System.currentTimeMillis()) + 3600000;
        long older = storeDay(today - 2 * DAY, 800, 30f, 0.6f);
        // A day with 0 steps is stored but left out of the list, which is why the list holds 2
        // rows.
        storeDay(today - DAY, 0, 0f, 0f);
        long todayId = storeDay(today, 4000, 150.5f, 3.2f);
        PedometerFragmentActivity activity = open();
        ListView list = (ListView) activity.subFragment.getView().findViewById(R.id.record_list);
        assertEquals(2, list.getAdapter().getCount());
        // Counted on while the today page showed: the record tab shows the new figure.
        DBUtils.updateRecord(app, todayId, 4100, 0, 0, 150.5f, 3.2f, 4100, 0);
        // Showing the record tab reloads its list, so the first row, the newest day, reads 4100
        // rather than the 4000 present at open.
        activity.tabHost.setCurrentTab(1);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(android.text.format.DateFormat.format("yyyy/MM/dd", today).toString(), text(first, R.id.timeTxt));
        assertEquals(app.getString(R.string.unit_step, 4100), text(first, R.id.valueTxt));

        // Position 1 is the older day because today is listed first; the click starts the details
        // screen with that row's id, time, steps, calories and distance as extras.
        list.performItemClick(null, 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PedometerDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(older, details.getLongExtra("detailsid", 0));
        assertEquals(today - 2 * DAY, details.getLongExtra("detailstime", 0));
        assertEquals(800, details.getIntExtra("detailsstep", 0));
        assertEquals(30f, details.getFloatExtra("detailscal", 0), 0.001);
        assertEquals(0.6f, details.getFloatExtra("detailsdistance", 0), 0.001);
    }

    @Test
    public void deleteOnRecordTabAsksFirstCancelKeepsOkDeletes() {
        // As above, one hour past midnight keeps both rows on their days.
        long today = DateUtils.getDayStart(System.currentTimeMillis()) + 3600000;
        storeDay(today - DAY, 800, 30f, 0.6f);
        storeDay(today, 4000, 150.5f, 3.2f);
        PedometerFragmentActivity activity = open();
        // The delete action belongs to the record page, so the pager is moved there first.
        activity.viewPager.setCurrentItem(1);
        ListView list = (ListView) activity.subFragment.getView().findViewById(R.id.record_list);

        // Cancel leaves both rows; querying from 0 to Long.MAX_VALUE counts every stored row.
        shadowOf(activity).clickMenuItem(R.id.action_delete_main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, DBUtils.queryRecordsBetween(app, "0", Long.toString(Long.MAX_VALUE)).size());

        // OK removes every row, and the list empties with them.
        shadowOf(activity).clickMenuItem(R.id.action_delete_main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DBUtils.queryRecordsBetween(app, "0", Long.toString(Long.MAX_VALUE)).size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void delayedMessageStartsStepService() {
        PedometerFragmentActivity activity = open();
        // Robolectric lists the today view's bind among started services.
        shadowOf(app).clearStartedServices();
        // After 1900 ms nothing has been started, and 100 ms more starts StepService, so the delay
        // after open ends between 1900 and 2000 ms.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(StepService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
