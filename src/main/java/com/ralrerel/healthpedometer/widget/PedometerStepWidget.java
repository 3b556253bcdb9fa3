package com.ralrerel.healthpedometer.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.service.StepService;

/**
 * Home screen widget showing today's step count; StepService refreshes it on every change.
 */
public class PedometerStepWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StepService.updateWidget(DBUtils.getTodayStepCount(context));
    }
}
