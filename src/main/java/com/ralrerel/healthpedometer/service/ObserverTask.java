package com.ralrerel.healthpedometer.service;

import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.util.AppInitializer;

/**
 * Runs on its own thread for each content change. It reads today's step count from the database
 * and, only when that count differs from the last one seen, notifies the callback and reloads
 * today's data into the service.
 */
class ObserverTask implements Runnable {
    final StepObserver observer;
    ObserverTask(StepObserver observer){
        this.observer = observer;
    }
    @Override
    public void run() {

        observer.service.currentCount = DBUtils.getTodayStepCount(AppInitializer.appContext);

        if (observer.service.lastSeenCount != observer.service.currentCount) {
            if (observer.service.callback != null) {
                observer.service.callback.onRefresh();
            }
            observer.service.loadTodayData();

            // Stored after the reload, so a later change that leaves the count the same is
            // ignored.
            observer.service.lastSeenCount = observer.service.currentCount;
        }
    }
}
