/*
 * Keeps the pedometer's user profile, unit choice, schedule, dialog flags and service status in
 * one static SharedPreferences handle, which init must set before any getter or setter runs. The
 * accessors go through the generic load and save helpers, and each save commits on its own.
 * Height, weight and stride lengths are written to both a metric and an imperial key at once.
 * isMetric decides which unit an argument is in, and which key the getters and text formatters
 * read. setHeight also recomputes both stride lengths from the height in centimetres.
 */
package com.ralrerel.healthpedometer.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralrerel.healthpedometer.util.AlarmScheduler;
import com.ralrerel.healthpedometer.util.DateUtils;
import com.ralrerel.healthpedometer.util.UnitConverter;

public class PedometerPreferences {
    /**
     * Null until init runs. Every load and save helper dereferences it, so calling one earlier
     * throws NullPointerException.
     */
    private static SharedPreferences prefs;
    public static final String PREFERENCES_FILE_NAME = "PedometerPref";

    public static final String PROFILE_NAME_KEY = "profile.name";

    public static final String PROFILE_METRIC_HEIGHT_KEY = "profile.metric.height";
    public static final String PROFILE_METRIC_WEIGHT_KEY = "profile.metric.weight";
    public static final String PROFILE_IMPERIAL_HEIGHT_KEY = "profile.imperial.height";
    public static final String PROFILE_IMPERIAL_WEIGHT_KEY = "profile.imperial.weight";

    public static final String PROFILE_AGE_KEY = "profile.age";
    public static final String PROFILE_SEX_KEY = "profile.sex";
    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;

    public static final String PROFILE_WALK_DISTANCE_KEY = "profile.walkdistance";
    public static final String PROFILE_RUN_DISTANCE_KEY = "profile.rundistance";

    public static final String PROFILE_IMPERIAL_WALK_DISTANCE_KEY = "profile.imperial.walkdistance";
    public static final String PROFILE_IMPERIAL_RUN_DISTANCE_KEY = "profile.imperial.rundistance";

    public static final String BEST_STEP_NOTI_DATE_KEY = "beststep.noti.date";

    public static final String EXERCISE_TYPE_KEY = "exercise_type";

    public static final String UNITS_KEY = "units";
    public static final String SERVICE_RUNNING_KEY = "service_running";
    public static final String LAST_SEEN_KEY = "last_seen";
    public static final String OPERATION_LEVEL_KEY = "operation_level";
    public static final String SENSITIVITY_KEY = "sensitivity";
    public static final String GOAL_STEP_KEY = "setting.goalstep";

    public static final String AVAILABLE_WALK_COUNT_KEY = "availabewalkcount";

    public static final String UNIT_LENGTH_KEY = "unit.length";
    public static final String UNIT_WEIGHT_KEY = "unit.weight";

    public static final String NOTI_ENABLE_KEY = "notienable";

    public static final String SCHEDULE_START_TIME_KEY = "schedule_start_time";

    public static final String SCHEDULE_END_TIME_KEY = "schedule_end_time";

    public static final String ACTIVE_SCHEDULE_TIME_ENABLE_KEY = "active_schedule_time_enable";

    public static final String SDK_VERSION_INT_KEY = "sdk_version_int";

    public static final String DIALOG_RATE_KEY = "dialog_rate";
    public static final String DIALOG_RATE_SHOW_TIME_KEY = "dialog_rate.showtime";

    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    /**
     * The count is kept as a string, so a stored value that is not a whole number makes
     * Integer.valueOf throw NumberFormatException. When the key is unset the result is 1.
     */
    public static int getAvailableWalkCount() {
        String count = loadString(AVAILABLE_WALK_COUNT_KEY, "1");
        return Integer.valueOf(count);
    }

    public static boolean isNotiEnabled() {
        return loadBoolean(NOTI_ENABLE_KEY, true);
    }

    public static boolean isActiveScheduleTimeEnabled() {
        return loadBoolean(ACTIVE_SCHEDULE_TIME_ENABLE_KEY, false);
    }

    /**
     * The default is recomputed on each call from the current time and hour 8, so while nothing is
     * stored the result depends on when it is called.
     */
    public static long getScheduleStartTime() {
        return loadLong(SCHEDULE_START_TIME_KEY, DateUtils.getTimeAtHour(System.currentTimeMillis(), 8));
    }

    /**
     * Same as the start time, but the default uses hour 22.
     */
    public static long getScheduleEndTime() {
        return loadLong(SCHEDULE_END_TIME_KEY, DateUtils.getTimeAtHour(System.currentTimeMillis(), 22));
    }

    public static boolean isSdkVersionInt() {
        return loadBoolean(SDK_VERSION_INT_KEY, false);
    }

    public static boolean isDialogRate() {
        return loadBoolean(DIALOG_RATE_KEY, false);
    }

    public static long getDialogRateShowTime() {
        return loadLong(DIALOG_RATE_SHOW_TIME_KEY, 0);
    }

    public static String getProfileName() {
        return loadString(PROFILE_NAME_KEY, "");
    }

    /**
     * The argument is read in whichever unit isMetric reports. Both unit keys are written, so
     * switching units later needs no conversion. In imperial mode the inch value is stored as
     * given, and the metric key gets UnitConverter's inch-to-centimetre result.
     */
    public static void setHeight(float height) {
        if (isMetric()) {
            saveFloat(PROFILE_METRIC_HEIGHT_KEY, height);
            saveFloat(PROFILE_IMPERIAL_HEIGHT_KEY, UnitConverter.convertHeight(height, UnitConverter.CM_TO_INCH));
        } else {
            saveFloat(PROFILE_METRIC_HEIGHT_KEY, UnitConverter.convertHeight(height, UnitConverter.INCH_TO_CM));
            saveFloat(PROFILE_IMPERIAL_HEIGHT_KEY, height);
        }

        // Stride lengths are derived from the height in centimetres.
        updateDistancesFromHeight(isMetric() ? height : UnitConverter.convertHeight(height, UnitConverter.INCH_TO_CM));
    }

    public static void setAge(int age) {
        saveInt(PROFILE_AGE_KEY, age);
    }

    public static void setBestStepNotiDate(long bestStepNotiDate) {
        saveLong(BEST_STEP_NOTI_DATE_KEY, bestStepNotiDate);
    }

    /**
     * Uses the app's default preference file. It must run before any other method here.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setProfileName(String name) {
        saveString(PROFILE_NAME_KEY, name);
    }

    /**
     * Each save helper opens its own editor and commits synchronously, so a setter that writes two
     * keys does two separate writes. The boolean result of commit is not checked.
     */
    public static void saveFloat(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
    }

    public static void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void saveLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public static void saveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Besides the running flag, stamps the last-seen time that isServiceStale compares against.
     */
    public static void setServiceRunning(boolean isRunning) {
        saveBoolean(SERVICE_RUNNING_KEY, isRunning);
        saveLong(LAST_SEEN_KEY, AlarmScheduler.getCurrentTimeMillis());
    }

    /**
     * Returns centimetres in metric mode and inches otherwise, defaulting to 165 cm or 65 in when
     * unset.
     */
    public static float getHeight() {
        if (isMetric()) {
            return loadFloat(PROFILE_METRIC_HEIGHT_KEY, 165f);
        } else {
            return loadFloat(PROFILE_IMPERIAL_HEIGHT_KEY, 65f);
        }
    }

    /**
     * Like each load helper, returns the default when the key is absent. SharedPreferences throws
     * ClassCastException if the key holds another type.
     */
    public static float loadFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public static int loadInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static long loadLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static String loadString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Same dual-unit scheme as setHeight, but weight feeds no derived value here.
     */
    public static void setWeight(float weight) {
        if (isMetric()) {
            saveFloat(PROFILE_METRIC_WEIGHT_KEY, weight);
            saveFloat(PROFILE_IMPERIAL_WEIGHT_KEY,
                    UnitConverter.convertWeight(weight, UnitConverter.KG_TO_LB)
            );
        } else {
            saveFloat(PROFILE_METRIC_WEIGHT_KEY,
                    UnitConverter.convertWeight(weight, UnitConverter.LB_TO_KG)
            );
            saveFloat(PROFILE_IMPERIAL_WEIGHT_KEY, weight);
        }
    }

    public static void setSex(int sex) {
        saveInt(PROFILE_SEX_KEY, sex);
    }

    public static void setDialogRateShowTime(long time) {
        saveLong(DIALOG_RATE_SHOW_TIME_KEY, time);
    }

    /**
     * Stores a zero last-seen time, so isServiceStale reports stale at once whichever running flag
     * is given.
     */
    public static void setServiceRunningWithoutTimestamp(boolean isRunning) {
        saveBoolean(SERVICE_RUNNING_KEY, isRunning);
        saveLong(LAST_SEEN_KEY, 0);
    }

    public static boolean loadBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getHeightText() {
        String heightText;

        if (isMetric()) {
            float metricHeight = loadFloat(PROFILE_METRIC_HEIGHT_KEY, 165f);
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            heightText = String.format("%.1f cm", metricHeight);
        } else {
            float imperialHeight = loadFloat(PROFILE_IMPERIAL_HEIGHT_KEY, 65f);
            // The cast applies before the division, so the feet part is integer division. For
            // example, 65 in gives 65 / 12 = 5 feet and 65 % 12 = 5 inches, formatted as 5' 5"
            // with a trailing space.
            heightText = String.format("%d' %.0f\" ", (int) imperialHeight / 12, imperialHeight % 12);
        }

        return heightText;
    }

    /**
     * Stride lengths are fixed fractions of the height in centimetres: 37% for walking and 60% for
     * running. A 165 cm height gives 61.05 cm and 99 cm, in line with the walk and run defaults of
     * 61 and 99.
     */
    public static void updateDistancesFromHeight(float height) {
        setWalkDistance(height * .37f);
        setRunDistance(height * .60f);
    }

    /**
     * Any value other than UNIT_METRIC is saved as imperial. Only the string key is written here,
     * not UNIT_LENGTH_KEY.
     */
    public static void setUnits(int unit) {
        if (unit == UNIT_METRIC) {
            saveString(UNITS_KEY, "metric");
        } else {
            saveString(UNITS_KEY, "imperial");
        }
    }

    public static void setSdkVersionInt(boolean sdkVersionInt) {
        saveBoolean(SDK_VERSION_INT_KEY, sdkVersionInt);
    }

    public static float getWeight() {
        if (isMetric()) {
            return loadFloat(PROFILE_METRIC_WEIGHT_KEY, 60f);
        } else {
            return loadFloat(PROFILE_IMPERIAL_WEIGHT_KEY, 130f);
        }
    }

    public static void setDialogRate(boolean isDialogRate) {
        saveBoolean(DIALOG_RATE_KEY, isDialogRate);
    }

    /**
     * The argument is in centimetres, and the inch key gets it divided by 2.54. For example, 61 cm
     * becomes about 24.0 in, the imperial default.
     */
    public static void setWalkDistance(float distance) {
        saveFloat(PROFILE_WALK_DISTANCE_KEY, distance);
        saveFloat(PROFILE_IMPERIAL_WALK_DISTANCE_KEY, (float) (distance / 2.54d));
    }

    public static void setGoalStep(int goalStep) {
        saveInt(GOAL_STEP_KEY, goalStep);
    }

    public static String getWeightText() {
        String weightText;

        if (isMetric()) {
            float metricWeight = loadFloat(PROFILE_METRIC_WEIGHT_KEY, 60f);
            weightText = String.format("%.1f kg", metricWeight);
        } else {
            float imperialWeight = loadFloat(PROFILE_IMPERIAL_WEIGHT_KEY, 130f);
            weightText = String.format("%.1f lb", imperialWeight);
        }

        return weightText;
    }

    /**
     * Inverse of setWalkDistance: the argument is in inches, and the centimetre key gets it
     * multiplied by 2.54.
     */
    public static void setWalkDistanceImperial(float distance) {
        saveFloat(PROFILE_WALK_DISTANCE_KEY, (float) (distance * 2.54d));
        saveFloat(PROFILE_IMPERIAL_WALK_DISTANCE_KEY, distance);
    }

    /**
     * Writes both the integer unit and the string that isMetric reads, so this also switches the
     * displayed units. setUnitWeight has no such effect.
     */
    public static void setUnitLength(int unit) {
        saveInt(UNIT_LENGTH_KEY, unit);
        saveString(UNITS_KEY, (unit == UNIT_METRIC) ? "metric" : "imperial");
    }

    public static int getAge() {
        return loadInt(PROFILE_AGE_KEY, 20);
    }

    public static void setRunDistance(float distance) {
        saveFloat(PROFILE_RUN_DISTANCE_KEY, distance);
        // For example, a 99 cm run distance becomes about 38.98 in, close to the imperial default
        // of 39.
        saveFloat(PROFILE_IMPERIAL_RUN_DISTANCE_KEY, (float) (distance / 2.54d));
    }

    public static void setUnitWeight(int unit) {
        saveInt(UNIT_WEIGHT_KEY, unit);
    }

    public static int getSex() {
        return loadInt(PROFILE_SEX_KEY, 0);
    }

    public static void setRunDistanceImperial(float distance) {
        saveFloat(PROFILE_RUN_DISTANCE_KEY, (float) (distance * 2.54d));
        saveFloat(PROFILE_IMPERIAL_RUN_DISTANCE_KEY, distance);
    }

    public static float getWalkDistance() {
        return loadFloat(PROFILE_WALK_DISTANCE_KEY, 61f);
    }

    public static float getImperialWalkDistance() {
        return loadFloat(PROFILE_IMPERIAL_WALK_DISTANCE_KEY, 24f);
    }

    public static String getWalkDistanceText() {
        String distanceText;

        if (isMetric()) {
            float metricDistance = loadFloat(PROFILE_WALK_DISTANCE_KEY, 61f);
            distanceText = String.format("%.1f cm", metricDistance);
        } else {
            float imperialDistance = loadFloat(PROFILE_IMPERIAL_WALK_DISTANCE_KEY, 24f);
            // Same feet-and-inches split as getHeightText. For example, 24 in gives 2' 0".
            distanceText = String.format("%d' %.0f\" ", (int) imperialDistance / 12, imperialDistance % 12);
        }

        return distanceText;
    }

    public static float getRunDistance() {
        return loadFloat(PROFILE_RUN_DISTANCE_KEY, 99f);
    }

    public static float getImperialRunDistance() {
        return loadFloat(PROFILE_IMPERIAL_RUN_DISTANCE_KEY, 39f);
    }

    public static String getRunDistanceText() {

        String distanceText;
        if (isMetric()) {
            float metricDistance = loadFloat(PROFILE_RUN_DISTANCE_KEY, 99f);
            distanceText = String.format("%.1f cm", metricDistance);
        } else {
            float imperialDistance = loadFloat(PROFILE_IMPERIAL_RUN_DISTANCE_KEY, 39f);
            // For example, 39 in gives 39 / 12 = 3 feet and 39 % 12 = 3 inches, so 3' 3".
            distanceText = String.format("%d' %.0f\" ", (int) imperialDistance / 12, imperialDistance % 12);
        }

        return distanceText;
    }

    /**
     * Kept as a string with default "10"; no parsing happens here.
     */
    public static String getSensitivity() {
        return loadString(SENSITIVITY_KEY, "10");
    }

    /**
     * An unset exercise type counts as running, so this returns true until another value is
     * stored.
     */
    public static boolean isRunningExercise() {

        final String defaultActivityType = "running";
        String exercise = loadString(EXERCISE_TYPE_KEY, defaultActivityType);
        return exercise.equals(defaultActivityType);
    }

    /**
     * Unset units default to imperial, and any stored value other than exactly "metric" is also
     * treated as imperial.
     */
    public static boolean isMetric() {
        String defaultUnit = "imperial";
        String units = loadString(UNITS_KEY, defaultUnit);
        return units.equals("metric");
    }

    /**
     * Unlike isMetric, this returns an empty string when nothing is stored.
     */
    public static String getUnits() {
        return loadString(UNITS_KEY, "");
    }

    public static void setServiceStopped() {
        saveBoolean(SERVICE_RUNNING_KEY, false);
        saveLong(LAST_SEEN_KEY, 0);
    }

    public static boolean isServiceRunning() {
        return loadBoolean(SERVICE_RUNNING_KEY, false);
    }

    /**
     * The service counts as stale when its last stamp is more than ten minutes, or 600000 ms,
     * before now. For example, a stamp at 1000000 checked at 1700000 gives a cutoff of 1100000, so
     * it is stale. The zero stamp written by setServiceStopped is stale for any clock reading past
     * ten minutes.
     */
    public static boolean isServiceStale() {
        final int minutesBeforeServiceStale = 10;

        long lastSeenRunning = loadLong(LAST_SEEN_KEY, 0);
        long mostRecentTimeAlive = AlarmScheduler.getCurrentTimeMillis()
                - (1000 * 60 * minutesBeforeServiceStale);

        return lastSeenRunning < mostRecentTimeAlive;
    }

    /**
     * With no stored level, the default run_in_background makes both this and isKeepScreenOnLevel
     * return false.
     */
    public static boolean isWakeUpLevel() {
        String defaultOperationLevel = "run_in_background";
        String operationLevel = loadString(OPERATION_LEVEL_KEY, defaultOperationLevel);
        return operationLevel.equals("wake_up");
    }

    public static boolean isKeepScreenOnLevel() {
        String defaultOperationLevel = "run_in_background";
        String operationLevel = loadString(OPERATION_LEVEL_KEY, defaultOperationLevel);
        return operationLevel.equals("keep_screen_on");
    }

    public static long getBestStepNotiDate() {
        return loadLong(BEST_STEP_NOTI_DATE_KEY, 0);
    }

    public static int getGoalStep() {
        return loadInt(GOAL_STEP_KEY, 10000);
    }

    /**
     * Defaults to UNIT_METRIC, so before any unit is saved this reports metric while isMetric
     * reports imperial.
     */
    public static int getUnitLength() {
        return loadInt(UNIT_LENGTH_KEY, 0);
    }

    public static int getUnitWeight() {
        return loadInt(UNIT_WEIGHT_KEY, 0);
    }
}
