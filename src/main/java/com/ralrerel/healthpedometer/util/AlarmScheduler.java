/*
 * Offers static helpers for parsing, the clock, resource bitmaps and the launcher intent. Its
 * singleton keeps an application context set through init.
 */
package com.ralrerel.healthpedometer.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralrerel.healthpedometer.activity.LaunchActivity;

/**
 * Small helpers shared by the step service, its widget and the charts.
 */
public class AlarmScheduler {
    private static final AlarmScheduler instance = new AlarmScheduler();

    private Context context;

    public static AlarmScheduler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an activity past
        // its life.
        this.context = context.getApplicationContext();
    }

    public static int parseInt(String value) {
        // Throws NumberFormatException for null or non-numeric text.
        return Integer.parseInt(value);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The launcher intent of the app. */
    public static Intent getMainIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // AppInitializer.init must have run first, because the class is resolved against the
        // context it stores.
        intent.setClass(AppInitializer.appContext, LaunchActivity.class);
        return intent;
    }
}
