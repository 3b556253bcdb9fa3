/*
 * Binds to StepService while the fragment is started and unbinds when it stops. On connection it
 * registers itself as the service's callback and asks the service to report. Reports arrive in
 * onStatsChanged, which writes steps, distance and calories into the views. onRefresh moves a
 * refreshData request onto the UI thread, and the answer comes back through onStatsChanged. The
 * button switches the stored OperationLevel and starts or stops walking on the service. The label
 * follows that stored level.
 */
package com.ralrerel.healthpedometer.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.preferences.OperationLevel;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.service.StepBinder;
import com.ralrerel.healthpedometer.service.StepCallback;
import com.ralrerel.healthpedometer.service.StepService;
import com.ralrerel.healthpedometer.util.RoundingUtils;

/**
 * Page 0 of the main screen: today's steps, distance and calories as the bound StepService reports
 * them, and a button that switches counting on and off.
 */
public class MainFragment extends Fragment implements StepCallback {
    private TextView stepsView;
    private TextView distanceView;
    private TextView caloriesView;
    private Button startButton;
    /**
     * This field is set only between onServiceConnected and either onStop or a disconnect. While
     * it is null, a button press and a posted refresh do nothing.
     */
    private StepService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A host without the service (a test double) hands no binder.
            if (binder == null) {
                return;
            }
            // The cast expects the binder to be the StepBinder that StepService hands out.
            service = ((StepBinder) binder).getService();
            service.setCallback(MainFragment.this);
            // Registration comes first, so whatever notifyCallback reports through the callback
            // reaches this fragment.
            service.notifyCallback();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection to the service is lost. Button presses are ignored until
            // the service is connected again.
            service = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout, container, false);
        stepsView = (TextView) view.findViewById(R.id.pedometer_step_value);
        distanceView = (TextView) view.findViewById(R.id.distance_value);
        caloriesView = (TextView) view.findViewById(R.id.calories_value);
        ((TextView) view.findViewById(R.id.distance_units)).setText(
                PedometerPreferences.isMetric() ? R.string.km : R.string.mi);
        startButton = (Button) view.findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCounting();
            }
        });
        // The label is set from the stored level before any service is bound, so it already
        // matches an on or off state kept from earlier.
        showButton();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if it is not running. The binding lasts until
        // onStop, so it spans the fragment's started life.
        getActivity().bindService(new Intent(getActivity(), StepService.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // The callback is cleared before unbinding, so the service no longer reports into this
        // fragment once it has stopped.
        if (service != null) {
            service.clearCallback();
            service = null;
        }
        getActivity().unbindService(connection);
        super.onStop();
    }

    private void toggleCounting() {
        // Presses made before the connection exists are dropped, and they leave both the level and
        // the label unchanged.
        if (service == null) {
            return;
        }
        // The stored level decides the direction. LEVEL_OFF moves to LEVEL_ON and starts walking,
        // and every other level is treated as on and switched to off.
        if (OperationLevel.getLevel() == OperationLevel.LEVEL_OFF) {
            OperationLevel.setLevel(OperationLevel.LEVEL_ON);
            service.startWalking();
        } else {
            OperationLevel.setLevel(OperationLevel.LEVEL_OFF);
            service.stopWalking();
        }
        // The label is refreshed after the level changes, so it names the action the next press
        // will take: start while off, stop while on.
        showButton();
    }

    private void showButton() {
        startButton.setText(OperationLevel.getLevel() == OperationLevel.LEVEL_OFF ? R.string.start : R.string.stop);
    }

    @Override
    public void onStatsChanged(int steps, float calories, float distance) {
        // A report can arrive before onCreateView has found the views. It is dropped in that case.
        if (stepsView == null) {
            return;
        }
        stepsView.setText(String.valueOf(steps));
        // With metric units the reported distance is shown as is, under the km label. Otherwise
        // convertDistance with KM_TO_MILES gives the value for the mi label.
        if (!PedometerPreferences.isMetric()) {
            distance = RoundingUtils.convertDistance(distance, RoundingUtils.KM_TO_MILES);
        }
        // Distance is shown with two decimals in the default locale, so 1.5 appears as 1.50.
        // Calories are rounded to a whole number, so 123.6 appears as 124.
        distanceView.setText(String.format("%.2f", distance));
        caloriesView.setText(String.valueOf(Math.round(calories)));
    }

    /**
     * Called on the service's observer thread when today's stored row changed: reload on the UI
     * thread, which reports back through onStatsChanged.
     */
    @Override
    public void onRefresh() {
        View view = getView();
        // getView() is null once the view is gone, and then no refresh is posted.
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // The service is checked again on the UI thread, because onStop may clear it
                    // between posting and running.
                    if (service != null) {
                        service.refreshData();
                    }
                }
            });
        }
    }

    /**
     * Only the combined onStatsChanged report is used. This callback and the single-value ones
     * below are left empty.
     */
    @Override
    public void onSpeedChanged(float speed) {
    }

    @Override
    public void onStepsChanged(int steps) {
    }

    @Override
    public void onGoalChanged(int goal) {
    }

    @Override
    public void onDistanceChanged(float distance) {
    }

    @Override
    public void onCaloriesChanged(float calories) {
    }
}
