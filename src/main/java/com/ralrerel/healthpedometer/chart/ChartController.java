/*
 * BUTTONS and TYPES are parallel tables: BUTTONS[i] is the view for chart type TYPES[i]. attach
 * stores the listener, routes all three buttons' clicks here and marks the starting type. A click
 * finds its button's type and tells the listener. The click does not change the marked button;
 * that is left to a selectType call.
 */
package com.ralrerel.healthpedometer.chart;

import android.app.Activity;
import android.view.View;

import com.ralrerel.healthpedometer.R;

/**
 * Binds the steps, calories and distance buttons of a chart layout (types 11, 12 and 13) and
 * marks the selected one.
 */
public class ChartController implements View.OnClickListener {
    private static final int[] TYPES = { 11, 12, 13 };
    private static final int[] BUTTONS = { R.id.btn_chart_steps, R.id.btn_chart_calories, R.id.btn_chart_distance };

    private final Activity activity;
    private ChartTypeListener listener;

    public ChartController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any click reaches onClick, because that method calls the listener without
     * checking for null.
     */
    public void attach(int type, ChartTypeListener listener) {
        this.listener = listener;
        for (int id : BUTTONS) {
            activity.findViewById(id).setOnClickListener(this);
        }
        selectType(type);
    }

    public void selectType(int type) {
        for (int i = 0; i < BUTTONS.length; i++) {
            // For type 11, 12 or 13 exactly one button is marked. Any other type unmarks all
            // three.
            activity.findViewById(BUTTONS[i]).setSelected(TYPES[i] == type);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == v.getId()) {
                listener.onChartTypeSelected(TYPES[i]);
            }
        }
    }
}
