/*
 * Fills four label-and-value lines (date, steps, calories and distance) from the extras that
 * SubFragment.openDetails puts in the activity's intent. Each line is a localized label, then " :
 * ", then the formatted value. Calories are rounded to a whole number, so 250.5 appears as 251.
 */
package com.ralrerel.healthpedometer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.RoundingUtils;

/** Shows the record passed in the details activity's intent extras. */
public class PedometerDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pedometer_details_layout, container, false);
        Intent intent = getActivity().getIntent();
        // A missing extra reads as 0, so the distance shows 0.00. Likewise a missing time shows
        // the epoch day in the device's time zone, and missing steps show 0.
        float distance = intent.getFloatExtra("detailsdistance", 0);
        String dist;
        // The distance is in km. With non-metric units it is converted to miles first. Both
        // branches keep two decimals, so 3.456 becomes 3.46, in the default locale.
        if (PedometerPreferences.isMetric()) {
            dist = getString(R.string.unit_distance_k, String.format("%.2f", distance));
        } else {
            dist = getString(R.string.unit_distance_m,
                    String.format("%.2f", RoundingUtils.convertDistance(distance, RoundingUtils.KM_TO_MILES)));
        }
        ((TextView) view.findViewById(R.id.details_date)).setText(getString(R.string.exercise_time) + " : "
                + DateFormat.format("yyyy/MM/dd", intent.getLongExtra("detailstime", 0)));
        ((TextView) view.findViewById(R.id.details_steps)).setText(getString(R.string.steps_btn) + " : "
                + getString(R.string.unit_step, intent.getIntExtra("detailsstep", 0)));
        ((TextView) view.findViewById(R.id.details_cal)).setText(getString(R.string.cal_btn) + " : "
                + getString(R.string.unit_cal, String.valueOf(Math.round(intent.getFloatExtra("detailscal", 0)))));
        ((TextView) view.findViewById(R.id.details_dist)).setText(getString(R.string.distance_btn) + " : " + dist);
        return view;
    }
}
