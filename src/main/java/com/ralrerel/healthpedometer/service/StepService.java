/*
 * Background service that counts steps from the accelerometer and keeps today's totals in the
 * database, the widget and a bound UI callback. onCreate registers the broadcast receivers, loads
 * today's summary, starts walking when the operation level is above off, schedules the daily
 * alarms and registers a content observer. startWalking connects the sensor to a new StepDetector,
 * which feeds StepTracker; StepTracker's DataChangeListener writes each change back to this
 * service. stopWalking undoes those links, and ScreenReceiver pairs the two around every reload.
 * The package-private fields are shared state that the receivers, handler and listeners read and
 * write directly.
 */
package com.ralrerel.healthpedometer.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.StepDetector;
import com.ralrerel.healthpedometer.activity.PedometerFragmentActivity;
import com.ralrerel.healthpedometer.activity.PedometerSyncActivity;
import com.ralrerel.healthpedometer.tracker.StepTracker;
import com.ralrerel.healthpedometer.tracker.StepTrackerListener;
import com.ralrerel.healthpedometer.data.PedometerData;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.data.PedometerProvider;
import com.ralrerel.healthpedometer.helper.FitnessHelper;
import com.ralrerel.healthpedometer.helper.SignInListener;
import com.ralrerel.healthpedometer.util.AlarmScheduler;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.preferences.OperationLevel;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.widget.PedometerStepWidget;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.Games;

public class StepService extends Service implements SignInListener {
	/**
	 * Set true at the end of onCreate; no code shown here sets it back to false.
	 */
	private static boolean serviceRunning;

	/**
	 * Message codes handled by ReloadHandler.
	 */
	static final int MSG_UPDATE_SCORE = 101;
	static final int MSG_START_WALKING = 102;
	/**
	 * End of the current day from DateUtils.getDayEnd, refreshed in onCreate and on each time
	 * event.
	 */
	static long dayEndTime;

    public static final String ACTION_RELOAD_SETTING = "ACTION_SERVICE_SETTING_RELOADING"; //걸음 측정 레벨 세팅이 변경됨
    public static final String ACTION_ACTIVE_SETTING = "ACTION_SETTING_ACTIVE_SETTING"; //액티브 설정이 변경됨
    public static final String ACTION_REFRESH_GOAL = "com.ralrerel.healthpedometer.refreshgoal";

	/**
	 * Ids passed to showNotification to pick the title and text. All of them post into the same
	 * notification slot, keyed by R.string.app_name.
	 */
	static final int NOTIFY_BEST_RECORD = 100;
	static final int NOTIFY_NOT_USE = 200;
	static final int NOTIFY_GOAL = 300;

	/**
	 * requestedClients starts at CLIENT_GAMES and is passed to FitnessHelper when the helper is
	 * created.
	 */
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_ALL = 15;

    private static final String LOG_TAG = "com.ralrerel.healthpedometer.StepService";

	/**
	 * Set to the current time when walking starts and reset to 0 when it stops.
	 */
	private static long lastTimestamp = 0;

    /**
     * Reset to 0 in onCreate and stopWalking; exposed through getStatus.
     */
    private static int status = 0;

	private SharedPreferences settings;
	private SharedPreferences stateStorage;
	private SharedPreferences.Editor editor;

	private SensorManager sensorManager;

	private NotificationManager notificationManager;

	private AlarmScheduler stepHelper;

	private StepDetector pedometerListener;

    private StepTracker stepTracker;

    private Sensor stepSensor;
    PowerManager.WakeLock wakeLock;

    int stepCount;
    float calories;
    float distance;
    private float speed;
    private int pace;

    int walkSteps;
    int runSteps;

    /**
     * Gate for acquireWakeLock: true from onCreate, then switched by the active-time alarms.
     */
    boolean activeNow = false;

    protected int requestedClients = CLIENT_GAMES;

	private FitnessHelper helper;

    int goal;

    /**
     * Id of today's summary row. startWalking sets it, and DataChangeListener updates that row on
     * each change.
     */
    static long recordId;

    /**
     * ObserverTask compares these two values so that content changes which leave today's count
     * unchanged cause no reload.
     */
    int lastSeenCount = 0;
    int currentCount = 0;

	private Cursor cursor;

    StepCallback callback;

    /**
     * Helpers built with this service; each keeps a reference back to it and works on its
     * package-private fields.
     */
    private SignInListener signInCallback = new SignInCallback(this);

	private final IBinder binder = new StepBinder(this);

    ActiveTimeReceiver activeTimeReceiver;

    private StepTrackerListener dataListener = new DataChangeListener(this);

    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    Handler handler = new ReloadHandler(this);

    /**
     * The observer's onChange is delivered through this handler, which is bound to the thread that
     * constructs the service.
     */
    private ContentObserver stepObserver = new StepObserver(this, new Handler());

	/**
	 * Removes the one notification this service posts, keyed by R.string.app_name.
	 */
	private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(R.string.app_name);
        }
	}

	/**
	 * Does nothing when the operation level is off, outside active time, or when isSdkVersionInt
	 * returns true. Wake-up level uses a dim-screen lock that also turns the screen on,
	 * keep-screen-on level uses a plain dim-screen lock, and any other level uses a partial lock
	 * that keeps only the CPU awake. Any lock already held is released first, so at most one lock
	 * is held.
	 */
	final void acquireWakeLock() {
        if (OperationLevel.getLevel() != OperationLevel.LEVEL_OFF && activeNow) {
            if (!PedometerPreferences.isSdkVersionInt()) {
                int mode = PowerManager.PARTIAL_WAKE_LOCK;
                if (PedometerPreferences.isWakeUpLevel()) {
                    mode = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
                } else if (PedometerPreferences.isKeepScreenOnLevel()) {
                    mode = PowerManager.SCREEN_DIM_WAKE_LOCK;
                }
                releaseWakeLock();
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(mode, LOG_TAG);
                wakeLock.acquire();
            }
        }
    }

	private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
	}

	private void startSyncActivity() {
		Intent i = new Intent(AppInitializer.appContext, PedometerSyncActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	//오늘 걸음 수를 리더보드에 제출
    final void updateLeaderboardScore() {
        // Stays 0 when today has no summary row.
        int updateScore = 0;

        Cursor c = null;
        try {
        	c = DBUtils.queryTodaySummary(getApplicationContext());
        	if (c.getCount() > 0) {
        		updateScore = c.getInt(c.getColumnIndex("stepcount"));
        	}
        } finally {
            if (c != null) {
            	c.close();
            }
        }

	    // When not signed in, only sign-in is started; SignInCallback.onSignInSucceeded then calls
	    // this method again to submit the score.
	    if(isSignedIn()) {
		    Games.Leaderboards.submitScore(getGoogleClient(), getString(R.string.leaderboard_id), updateScore);
		    Log.d("Helper", "updateScore = " + updateScore);
	    } else {
		    signIn();
	    }
    }

    /**
     * Unlike loadStepData, reads through getTodayData, leaves walkSteps and runSteps unchanged,
     * and updates neither the tracker nor the callback.
     */
    final void loadTodayData() {
        PedometerData data = DBUtils.getTodayData(AppInitializer.appContext);
        if (data != null) {
            stepCount = data.getSteps();
            calories = data.getCalories();
            distance = data.getDistance();
        } else {
            stepCount = 0;
            calories = 0;
            distance = 0;
        }

        updateWidget(stepCount);
    }

    /**
     * Static so that DataChangeListener can call it. It builds one RemoteViews and applies it to
     * every placed widget instance; when no widget is placed, the loop does nothing.
     */
    public static void updateWidget(int steps) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(AppInitializer.appContext);
        ComponentName thisWidget = new ComponentName(AppInitializer.appContext, PedometerStepWidget.class);

        int[] appWidgetIds = widgetManager.getAppWidgetIds(thisWidget);

        RemoteViews views = new RemoteViews(AppInitializer.appContext.getPackageName(), R.layout.step_widget);

        // The icon shows whether counting is switched off.
        if (OperationLevel.getLevel() == OperationLevel.LEVEL_OFF) {
            views.setImageViewBitmap(R.id.mainIcon, AlarmScheduler.loadBitmap(AppInitializer.appContext, R.drawable.icon_man));
        } else {
            views.setImageViewBitmap(R.id.mainIcon, AlarmScheduler.loadBitmap(AppInitializer.appContext, R.drawable.running_man));
        }

        views.setTextViewText(R.id.stepvalue, String.valueOf(steps));

        // Request code 1014 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each refresh
        // and only updates its extras.
        views.setOnClickPendingIntent(R.id.steplayout,
                PendingIntent.getActivity(AppInitializer.appContext, 1014, AlarmScheduler.getMainIntent(), PendingIntent.FLAG_UPDATE_CURRENT));

        for (int i = 0; i < appWidgetIds.length; i++) {
            widgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    public static void setStatus(int param) {
        status = param;
    }

	/**
	 * Does nothing when notifications are disabled in preferences. An unknown id falls back to the
	 * app name and the generic subtitle.
	 */
	final void showNotification(int notifyId) {
        if (PedometerPreferences.isNotiEnabled()) {
            CharSequence title = null;
            CharSequence text = null;

            // Every kind shares the R.string.app_name id, so a new notice replaces any earlier
            // one.
            cancelNotification();

            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(StepService.this);
            if (notifyId == NOTIFY_BEST_RECORD) {
                title = getString(R.string.notification_bestrecord_title);
                text = getString(R.string.notification_bestrecord);
            } else if (notifyId == NOTIFY_NOT_USE) {
                title = getString(R.string.notification_notuse_title);
                text = getString(R.string.notification_notuse);
            } else if (notifyId == NOTIFY_GOAL) {
                title = getString(R.string.notification_goal_title);
                text = getString(R.string.notification_goal);
            } else {
                title = getText(R.string.app_name);
                text = getText(R.string.notification_subtitle);
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, PedometerFragmentActivity.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Tapping the notice opens PedometerFragmentActivity with CLEAR_TOP set.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

            builder.setSmallIcon(R.drawable.appicon2_title);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(R.string.app_name, builder.build());
        }
    }

	public static boolean isServiceRunning() {
		return serviceRunning;
	}

	public static long getLastTimestamp() {
		return lastTimestamp;
	}

	public static void markTimestamp() {
		lastTimestamp = System.currentTimeMillis();
	}

	// StepTracker already counts each step through the detector's listener, so nothing is added here.
	public static void addSteps(int steps) {
	}

    public static int getStatus() {
        return status;
    }

	public static long getRecordId() {
		return recordId;
	}

    /**
     * Registers pedometerListener, which startWalking creates. The accelerometer is sampled at the
     * fastest rate for the detector.
     */
    final void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        }

        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(pedometerListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Does nothing while no sensor manager has been obtained.
     */
    final void unregisterSensor() {
        if (sensorManager != null){
            sensorManager.unregisterListener(pedometerListener);
        }
    }

    /**
     * Created lazily with auto sign-in turned off, so sign-in starts only when
     * updateLeaderboardScore calls signIn.
     */
    public FitnessHelper getHelper() {
        if(helper == null) {
            helper = new FitnessHelper(AppInitializer.appContext, requestedClients);
            helper.setAutoSignIn(false);
        }
        return helper;
    }

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Totals are reloaded from the database before they are pushed to the callback and the widget.
     */
    public void refreshData() {
        loadStepData();
        notifyCallback();
        updateWidget(stepCount);
    }

    /**
     * Sets all five totals to zero when today has no summary row, then hands them to the tracker
     * if one exists.
     */
    public void loadStepData() {
        try {
        	cursor = DBUtils.queryTodaySummary(getApplicationContext());
        	if (cursor.getCount() > 0) {
        		stepCount = cursor.getInt(cursor.getColumnIndex("stepcount"));
        		walkSteps = cursor.getInt(cursor.getColumnIndex("walksteps"));
        		runSteps = cursor.getInt(cursor.getColumnIndex("runsteps"));
                calories = cursor.getFloat(cursor.getColumnIndex("calorie"));
                distance = cursor.getFloat(cursor.getColumnIndex("distance"));
        	} else {
                stepCount = 0;
        		walkSteps = 0;
        		runSteps = 0;
                calories = 0;
                distance = 0;

        	}
        } finally {
            if (cursor != null) {
            	cursor.close();
            }
        }

		// During onCreate this runs before any tracker exists, so the update is skipped there.
		if(stepTracker != null) stepTracker.update(stepCount, calories, distance, walkSteps, runSteps);
    }

    public void notifyCallback() {
        if (callback != null) {
            callback.onStatsChanged(stepCount, calories, distance);
        }
    }

    public boolean isCallbackNull() { return callback == null; }

    /**
     * Builds a new detector on each start and makes sure today's row exists, inserting an empty
     * one when it is missing, so DataChangeListener always has a recordId to update.
     */
    public void startWalking() {
        Log.d(LOG_TAG, "startWalking!");
        pedometerListener = new StepDetector();
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        registerSensor();

        try {
            cursor = DBUtils.queryTodaySummary(getApplicationContext());
            if (cursor.getCount() > 0) {
                recordId = cursor.getLong(cursor.getColumnIndex("_id"));
            } else {
                recordId = DBUtils.insertRecord(getApplicationContext(), 0, 0, 0, 0, 0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The tracker is kept across restarts; only the detector is replaced.
        if (stepTracker == null) {
            stepTracker = new StepTracker(stepHelper);
        }

        // Seeds the tracker with the totals already loaded, then links the detector to the tracker
        // and the tracker to DataChangeListener.
        stepTracker.update(stepCount, calories, distance, walkSteps, runSteps);
        stepTracker.addListener(dataListener);

        pedometerListener.addListener(stepTracker);

        lastTimestamp = System.currentTimeMillis();

        acquireWakeLock();
        // Walking is under way, so the not-use reminder alarm is cancelled; the next
        // scheduleAlarms call sets it again.
        cancelNotUseAlarm();

        StepService.markTimestamp();

        updateWidget(stepCount);
	    // onCreate creates the helper through getHelper before it calls this method.
	    if(helper != null) {
		    helper.start(AppInitializer.appContext);
		    Log.d("Helper","start helper");
	    } else {
		    Log.d("Helper","do not start");
	    }

    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        updateLeaderboardScore();
    }

    /**
     * Undoes startWalking. stepTracker, pedometerListener and helper are used without null checks,
     * so startWalking must already have run.
     */
    public void stopWalking() {
        unregisterSensor();
        stepTracker.removeListener(dataListener);

        pedometerListener.removeListener(stepTracker);
        lastTimestamp = 0;

        updateWidget(stepCount);

        setStatus(0);
        releaseWakeLock();
	    helper.stop();
    }



	/**
	 * Cancels first, then sets three daily repeating RTC_WAKEUP alarms whose broadcasts go to
	 * ActiveTimeReceiver. Each PendingIntent uses request code 0 and differs only by action, which
	 * keeps them apart and lets cancelAlarms rebuild the same ones.
	 */
	public void scheduleAlarms() {
		cancelAlarms();

		AlarmManager alarmMgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

	    Intent notUseAlertIntent = new Intent();
		notUseAlertIntent.setAction(ActiveTimeReceiver.ACTION_NOT_USE_ALERT);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notUseAlertIntent, 0);

		//매일 오전 8시
        long alarmStartTime = DateUtils.getDayStart(System.currentTimeMillis()) + 28800000;
        // If 8:00 has already passed today, the first alarm moves to tomorrow: at 09:30 it first
        // fires the next morning.
        if (alarmStartTime < System.currentTimeMillis()) {
            alarmStartTime += AlarmManager.INTERVAL_DAY;
        }
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime, AlarmManager.INTERVAL_DAY, pendingIntent);

		//액티브 시작
		Intent activeStartIntent = new Intent();
		activeStartIntent.setAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_START);
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activeStartIntent, 0);

		long startTime = PedometerPreferences.getScheduleStartTime();
		// Keeps only the time of day of the stored start and places it on today. A start stored as
		// 07:00 on any date becomes 07:00 today; if that time is already past, the first alarm
		// fires tomorrow.
		long triggerTime = startTime - DateUtils.getDayStart(startTime) + DateUtils.getDayStart(System.currentTimeMillis());

		if (triggerTime >= System.currentTimeMillis()) {
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY, pendingIntent);
		} else {
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
		}

		//액티브 끝
		Intent activeEndIntent = new Intent();
		activeEndIntent.setAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_END);
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activeEndIntent, 0);

		long endTime = PedometerPreferences.getScheduleEndTime();
		// The same time-of-day transfer, applied to the stored end time.
		triggerTime = endTime - DateUtils.getDayStart(endTime) + DateUtils.getDayStart(System.currentTimeMillis());

		if (triggerTime >= System.currentTimeMillis()) {
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY, pendingIntent);
		} else {
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
		}
	}
	
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "[SERVICE] onBind");
        return binder;
    }

    @Override
    public void onCreate() {
	    super.onCreate();
        activeNow = true;

        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        setStatus(0);

        stateStorage = getSharedPreferences("state", MODE_PRIVATE);
        stepHelper = AlarmScheduler.getInstance();
		stepHelper.init(StepService.this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ACTION_RELOAD_SETTING);
		filter.addAction(ACTION_ACTIVE_SETTING);
		filter.addAction(ACTION_REFRESH_GOAL);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction("com.ralrerel.healthpedometer.deleteTodayData");
		filter.addAction("com.ralrerel.restart");
		filter.addAction("healthpedomter.ontime.event");
        registerReceiver(screenReceiver, filter);

        loadStepData();

	    if(helper == null) {
		    getHelper();
	    }

	    if(helper != null) {
		    helper.setCallback(signInCallback);
	    }

        if (OperationLevel.getLevel() > OperationLevel.LEVEL_OFF) {
            startWalking();
        }

        serviceRunning = true;

        // Receives the not-use and active-time alarm broadcasts that scheduleAlarms sets up below.
        activeTimeReceiver = new ActiveTimeReceiver(this);

        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(ActiveTimeReceiver.ACTION_NOT_USE_ALERT);
        timeFilter.addAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_START);
        timeFilter.addAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_END);

        registerReceiver(activeTimeReceiver, timeFilter);

        goal = PedometerPreferences.getGoalStep();

        //스케줄 잡아줌
		scheduleAlarms();
        dayEndTime = DateUtils.getDayEnd(System.currentTimeMillis());

        // Makes sure a tracker exists even when walking did not start, so a later loadStepData can
        // update it.
        if (stepTracker == null) {
            stepTracker = new StepTracker(stepHelper);
        }
        registerObserver();
    }

    @Override
    public void onDestroy() {
        Log.i(LOG_TAG, "[SERVICE] onDestroy");

        unregisterReceiver(screenReceiver);
        unregisterSensor();
        unregisterReceiver(activeTimeReceiver);
        unregisterObserver();

        editor = stateStorage.edit();
        editor.putInt("steps", stepCount);
        editor.putInt("pace", pace);
        editor.putFloat("distance", distance);
        editor.putFloat("speed", speed);
        editor.putFloat("calories", calories);
	    // commit writes synchronously, so the values are stored before the service is torn down.
	    editor.commit();

	    notificationManager.cancel(R.string.app_name);

        releaseWakeLock();
        super.onDestroy();

        unregisterSensor();
    }

	/**
	 * Builds intents that match scheduleAlarms by action and request code, so each cancel hits the
	 * same alarm.
	 */
	public void cancelAlarms() {
		AlarmManager alarmMgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

		Intent notUseAlertIntent = new Intent();
		notUseAlertIntent.setAction(ActiveTimeReceiver.ACTION_NOT_USE_ALERT);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notUseAlertIntent, 0);
        alarmMgr.cancel(pendingIntent);
		
		Intent activeStartIntent = new Intent();
		activeStartIntent.setAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_START);
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activeStartIntent, 0);
		alarmMgr.cancel(pendingIntent);
		
		Intent activeEndIntent = new Intent();
		activeEndIntent.setAction(ActiveTimeReceiver.ACTION_ACTIVE_TIME_END);
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activeEndIntent, 0);
		alarmMgr.cancel(pendingIntent);
	}

	/**
	 * Cancels only the not-use reminder and leaves the active-time alarms in place.
	 */
	public void cancelNotUseAlarm() {
		AlarmManager alarmMgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

		Intent notUseAlertIntent = new Intent();
		notUseAlertIntent.setAction(ActiveTimeReceiver.ACTION_NOT_USE_ALERT);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notUseAlertIntent, 0);
		alarmMgr.cancel(pendingIntent);
	}


    protected p getGoogleClient() {
        return helper.getClient();
    }

    /**
     * Expects the helper created in onCreate.
     */
    protected boolean isSignedIn() {	    return helper.isConnected();    }

    protected void signIn() {
        helper.signIn();
    }

    public void registerObserver() {
        // Registered with notifyForDescendants true, so a change on any URI under CONTENT_URI also
        // triggers StepObserver.
        AppInitializer.appContext.getContentResolver().registerContentObserver(PedometerProvider.CONTENT_URI,true,stepObserver);
    }

    /**
     * Called from onDestroy to match registerObserver in onCreate.
     */
    public void unregisterObserver() { AppInitializer.appContext.getContentResolver().unregisterContentObserver(stepObserver); }
}
