package com.ralrerel.healthpedometer.tracker;

import com.ralrerel.healthpedometer.StepListener;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.AlarmScheduler;

import java.util.ArrayList;

/**
 * Adds counted steps to the day's totals (steps, distance in km, calories in kcal) and passes the
 * new totals to its listeners.
 */
public class StepTracker implements StepListener {
    /** kcal per kg of body weight per km: about 0.5 walking, about 1.0 running. */
    static final float WALK_KCAL_PER_KG_KM = 0.5f;
    static final float RUN_KCAL_PER_KG_KM = 1.0f;

    private static final float CM_PER_KM = 100000f;

    private final ArrayList<StepTrackerListener> listeners = new ArrayList<StepTrackerListener>();

    private int steps;
    private float calories;
    private float distance;
    private int walkSteps;
    private int runSteps;

    /** The service hands in its AlarmScheduler; the tracker needs nothing from it. */
    public StepTracker(AlarmScheduler scheduler) {
    }

    public void update(int steps, float calories, float distance, int walkSteps, int runSteps) {
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.walkSteps = walkSteps;
        this.runSteps = runSteps;
    }

    public void addListener(StepTrackerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StepTrackerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onData(boolean counted) {
        if (counted) {
            addSteps(1);
        }
    }

    @Override
    public void onDataBulk(boolean counted, int count) {
        if (counted && count > 0) {
            addSteps(count);
        }
    }

    private void addSteps(int count) {
        boolean running = PedometerPreferences.isRunningExercise();
        // Stride lengths are kept in cm whatever the display unit.
        float strideCm = running ? PedometerPreferences.getRunDistance() : PedometerPreferences.getWalkDistance();
        float km = strideCm * count / CM_PER_KM;
        // Body weight in kg (the metric value is stored whatever the display unit).
        float weightKg = PedometerPreferences.loadFloat(PedometerPreferences.PROFILE_METRIC_WEIGHT_KEY, 60f);
        // kcal = weight (kg) x distance (km) x factor
        float kcal = weightKg * km * (running ? RUN_KCAL_PER_KG_KM : WALK_KCAL_PER_KG_KM);

        steps += count;
        distance += km;
        calories += kcal;
        if (running) {
            runSteps += count;
        } else {
            walkSteps += count;
        }
        for (StepTrackerListener listener : new ArrayList<StepTrackerListener>(listeners)) {
            listener.onDataChanged(steps, calories, distance, walkSteps, runSteps);
        }
    }
}
