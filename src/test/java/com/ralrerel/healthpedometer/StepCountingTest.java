/*
 * Drives the step pipeline under Robolectric. Synthetic accelerometer readings go either straight
 * into a StepDetector or, through the shadow sensor manager, into the listener that a created
 * StepService registers. The tests then check the stored day record, notifications, widget text
 * and scheduled alarms. Preferences and OperationLevel are set before the service or detector is
 * built, and readings are spaced by real sleeps because app code reads the real clock. The heard
 * list collects what detector or tracker listeners report, as strings, so whole sequences can be
 * compared exactly.
 */
package com.ralrerel.healthpedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.ralrerel.healthpedometer.alarm.AdInitializer;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.data.PedometerData;
import com.ralrerel.healthpedometer.data.PedometerProvider;
import com.ralrerel.healthpedometer.preferences.OperationLevel;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.service.ActiveTimeReceiver;
import com.ralrerel.healthpedometer.service.StepService;
import com.ralrerel.healthpedometer.tracker.StepTracker;
import com.ralrerel.healthpedometer.tracker.StepTrackerListener;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.widget.PedometerStepWidget;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Step counting: detector -> tracker -> service -> stored day record, widget, alarm, notification. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One accelerometer is shared by the feeds and the sensor manager; sensors() adds it only when
     * the manager has no accelerometer yet, so repeated calls keep a single one.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * JUnit builds a new test instance per method, so this list starts empty in each test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * One reading with the same value on all three axes (the detector's average moves by 4 per
     * unit). App code reads the real clock: steps (every other reading) must be over 50 ms apart.
     */
    private void feed(SensorEventListener listener, float v) {
        try {
            // With 30 ms per reading, the two readings of one step span at least 60 ms, above the
            // 50 ms the step gap needs.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // Rethrown so that an interrupt fails the test instead of silently shortening the gap.
            throw new AssertionError(e);
        }
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {v, v, v}).build());
    }

    /** n down-and-up swings; regular swings after the first give n - 1 steps. */
    private void swing(SensorEventListener listener, float low, float high, int n) {
        // Each pass feeds low then high, so n swings are 2n readings and take at least 60n ms.
        for (int i = 0; i < n; i++) {
            feed(listener, low);
            feed(listener, high);
        }
    }

    private StepDetector detector() {
        StepDetector detector = new StepDetector();
        detector.addListener(new StepListener() {
            @Override public void onData(boolean counted) { heard.add("" + counted); }
            @Override public void onDataBulk(boolean counted, int steps) { heard.add(counted + "x" + steps); }
        });
        // The bulk-mode test overwrites StepService's lastTimestamp after this call, so that test,
        // not this call, sets the value the first reading sees.
        StepService.markTimestamp();
        return detector;
    }

    private SensorManager sensors() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        // An earlier call in the same test may already have added the accelerometer; adding it
        // only when absent keeps one sensor of that type.
        if (shadow.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty()) {
            shadow.addSensor(accelerometer);
        }
        return sensorManager;
    }

    @Test
    public void walkingSwingsReachTheStoredDayRecordAndTheBestDayIsNotifiedOncePerDay() {
        PedometerPreferences.saveString(PedometerPreferences.EXERCISE_TYPE_KEY, "walking");
        // Walking with a 70 cm stride and an 80 kg weight, the expected distance is steps × 70 /
        // 100000 km and the calories are weight × km × 0.5.
        PedometerPreferences.setWalkDistance(70f);
        PedometerPreferences.saveFloat(PedometerPreferences.PROFILE_METRIC_WEIGHT_KEY, 80f);
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        // The best-step notice date is set to the start of the day before today, so the notice has
        // not yet been given today when counting begins.
        PedometerPreferences.setBestStepNotiDate(DateUtils.getDayStart(today - 1));
        // Counting is switched on before the service is created, because exactly one sensor
        // listener is expected right after create.
        OperationLevel.setLevel(OperationLevel.LEVEL_ON);
        SensorManager sensorManager = sensors();
        StepService service = Robolectric.buildService(StepService.class).create().get();

        List<SensorEventListener> listeners = shadowOf(sensorManager).getListeners();
        assertEquals(1, listeners.size());
        // 11 swings from 2 to 8: the first swing gives no step, leaving the 10 steps checked
        // below.
        swing(listeners.get(0), 2, 8, 11);

        PedometerData day = DBUtils.getTodayData(app);
        assertEquals(10, day.getSteps());
        // 10 × 70 / 100000 = 0.007 km.
        assertEquals(10 * 70f / 100000f, day.getDistance(), 1e-6);
        // 80 × 0.007 × 0.5 = 0.28 calories.
        assertEquals(80f * 10 * 70f / 100000f * 0.5f, day.getCalories(), 1e-5);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.notification_bestrecord_title),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Clearing the notifications lets the next size check see only what the following swings
        // post.
        nm.cancelAll();
        swing(listeners.get(0), 2, 8, 3);
        // All three new swings count here: 10 + 3 = 13.
        assertEquals(13, DBUtils.getTodayStepCount(app));
        assertEquals("a best day is told once a day", 0, shadowOf(nm).getAllNotifications().size());
        // A refresh loads the stored day into the tracker that counts the steps.
        DBUtils.updateRecord(app, StepService.getRecordId(), 100, 0, 0, 0f, 0f, 100, 0);
        service.refreshData();
        swing(listeners.get(0), 2, 8, 1);
        // One more step on top of the overwritten 100 gives 101, not 14, so the tracker took the
        // stored count.
        assertEquals(101, DBUtils.getTodayStepCount(app));

        // The start/stop button: counting off unregisters the sensor listener.
        OperationLevel.setLevel(OperationLevel.LEVEL_OFF);
        // stopWalking runs after the level is set to off; the manager is then expected to hold no
        // listener.
        service.stopWalking();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void withCountingOffTheServiceListensToNoSensorAndLetsGoOfTheStoreWhenDestroyed() {
        SensorManager sensorManager = sensors();
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        // No level is set in this test, and a level of 0 with an empty listener list is expected.
        assertEquals(0, OperationLevel.getLevel());
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        assertEquals(0, DBUtils.getTodayStepCount(app));
        controller.destroy();
        // Once destroyed, the service must leave no content observer on the provider's URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(PedometerProvider.CONTENT_URI).isEmpty());
    }

    @Test
    public void detectorCountsSwingsAboveTheSensitivityThreshold() {
        PedometerPreferences.saveString(PedometerPreferences.SENSITIVITY_KEY, "30");
        swing(detector(), 2, 8, 6); // swings of 24
        // At sensitivity 30, swings of 24 stay under the threshold and nothing is heard.
        assertTrue(heard.isEmpty());
        PedometerPreferences.saveString(PedometerPreferences.SENSITIVITY_KEY, "10");
        // A fresh detector at sensitivity 10 hears 5 counted steps from 6 swings, because the
        // first swing gives none.
        swing(detector(), 2, 8, 6);
        assertEquals(List.of("true", "true", "true", "true", "true"), heard);
    }

    @Test
    public void detectorRejectsSwingsThatDoNotFitThePreviousOne() {
        // Half-swings of 24 and 96 in turn: each is over three times or under two thirds of the last.
        StepDetector detector = detector();
        float v = 2;
        for (int i = 0; i < 8; i++) {
            feed(detector, v);
            feed(detector, v + 6);
            // The next low is 24 units below the last high (96 in the average), while each rise is
            // 6 units (24), so the swing ratio alternates between 4 and 1/4.
            v -= 18;
        }
        assertTrue(heard.isEmpty());
        swing(detector, 2, 26, 4); // regular swings of 96 count
        // contains rather than equals, since the exact number of steps after the switch is not
        // pinned down.
        assertTrue(heard.contains("true"));
    }

    @Test
    public void detectorBundlesTheFirstStepsOfAWalkInBulkMode() throws Exception {
        // With an available walk count of 4 and the last step 6 s back, 6 swings give 5 steps: the
        // first 4 arrive as one onDataBulk call, then 1 single step follows.
        PedometerPreferences.saveString(PedometerPreferences.AVAILABLE_WALK_COUNT_KEY, "4");
        StepDetector detector = detector();
        Field last = StepService.class.getDeclaredField("lastTimestamp");
        last.setAccessible(true);
        // lastTimestamp is a static field of StepService, reached by reflection and set after
        // detector() has already called markTimestamp.
        last.setLong(null, System.currentTimeMillis() - 6000); // the last step was 6 s ago
        swing(detector, 2, 8, 6);
        assertEquals(List.of("truex4", "true"), heard);
    }

    @Test
    public void trackerAddsStrideDistanceAndWeightBasedCalories() {
        PedometerPreferences.setWalkDistance(70f);
        PedometerPreferences.setRunDistance(100f);
        PedometerPreferences.saveFloat(PedometerPreferences.PROFILE_METRIC_WEIGHT_KEY, 80f);
        StepTracker tracker = new StepTracker(null);
        tracker.addListener(new StepTrackerListener() {
            @Override public void onRefresh() { }
            @Override public void onDataChanged(int steps, float calories, float distance, int walk, int run) {
                heard.add(String.format("%d %.4f %.5f %d %d", steps, calories, distance, walk, run));
            }
        });
        // The tracker starts from 100 steps, 1.0 calories, 0.5 km, 60 walking steps and 40 running
        // steps.
        tracker.update(100, 1f, 0.5f, 60, 40);
        PedometerPreferences.saveString(PedometerPreferences.EXERCISE_TYPE_KEY, "walking");
        tracker.onData(true);  // 0.7 m; 80 kg x 0.0007 km x 0.5
        // onData(false) reports nothing: only two entries are expected in the list.
        tracker.onData(false);
        PedometerPreferences.saveString(PedometerPreferences.EXERCISE_TYPE_KEY, "running");
        tracker.onDataBulk(true, 10); // 10 m; 80 kg x 0.01 km x 1.0
        // The first entry is 101 steps, 1 + 0.028 = 1.028 calories, 0.5 + 0.0007 = 0.5007 km and
        // 61 walking steps. Ten 1 m running steps then add 0.01 km and 0.8 calories, giving 111,
        // 1.828, 0.5107 and 50 running steps.
        assertEquals(List.of("101 1.0280 0.50070 61 40", "111 1.8280 0.51070 61 50"), heard);
    }

    @Test
    public void widgetShowsTodaysSteps() {
        // A stored record of 1234 steps is what the widget's step text must show.
        DBUtils.insertRecord(app, 1234, 0f, 0f, 0, 0);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(PedometerStepWidget.class, R.layout.step_widget);
        TextView value = shadowOf(widgets).getViewFor(id).findViewById(R.id.stepvalue);
        assertEquals("1234", value.getText().toString());
    }

    /**
     * Collects the trigger times of the scheduled alarms whose PendingIntent carries the given
     * action; an empty list means none is armed for it.
     */
    private List<Long> alarmTimes(String action) {
        List<Long> times = new ArrayList<>();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                times.add(alarm.triggerAtTime);
            }
        }
        return times;
    }

    @Test
    public void dayChangeBroadcastReArmsTheNextDayAlarm() {
        Robolectric.buildService(StepService.class).create();
        // cancel runs after service creation and before the broadcast; afterwards exactly one
        // alarm with the action is expected, at the next day's start.
        AdInitializer.cancel(app);
        app.sendBroadcast(new Intent("healthpedomter.ontime.event"));
        // Idling the main looper delivers the broadcast to its receiver before the alarm list is
        // read.
        ShadowLooper.idleMainLooper();
        long expected = DateUtils.getNextDayStart(System.currentTimeMillis());
        assertEquals(List.of(expected), alarmTimes("healthpedomter.ontime.event"));
    }

    @Test
    public void notInUseAlertPastEightIsArmedForTomorrowsEight() {
        TimeZone saved = TimeZone.getDefault();
        // A zone where it is about noon now.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour, so local time is about noon; at 15:xx UTC the zone
        // is GMT-03:00. %+03d always gives a sign and two digits, such as -03 or +05.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        try {
            // Noon is past eight, so the only alert expected is at 8:00 on the next day.
            Robolectric.buildService(StepService.class).create();
            long tomorrow = DateUtils.getNextDayStart(System.currentTimeMillis());
            assertEquals(List.of(DateUtils.getTimeAtHour(tomorrow, 8)), alarmTimes(ActiveTimeReceiver.ACTION_NOT_USE_ALERT));
        } finally {
            // Restores the default zone so that later tests in the same JVM see the original one.
            TimeZone.setDefault(saved);
        }
    }
}
