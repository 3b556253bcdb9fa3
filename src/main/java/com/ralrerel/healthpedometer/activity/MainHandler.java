package com.ralrerel.healthpedometer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralrerel.healthpedometer.service.StepService;

import java.lang.ref.WeakReference;

/**
 * Message 10011, sent shortly after the main screen opens, starts StepService so counting goes on
 * after the screen closes.
 */
class MainHandler extends Handler {
    private final WeakReference<PedometerFragmentActivity> activityRef;

    MainHandler(PedometerFragmentActivity activity) {
        activityRef = new WeakReference<PedometerFragmentActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PedometerFragmentActivity activity = activityRef.get();
        if (msg.what == 10011 && activity != null) {
            activity.startService(new Intent(activity, StepService.class));
        }
    }
}
