/*
 * Settings screen over the keys PedometerPreferences reads, stored as the strings and booleans its
 * readers parse. A change of the active-time setting tells StepService to reschedule its alarms.
 */
package com.ralrerel.healthpedometer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.service.StepService;

public class Settings extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (PedometerPreferences.ACTIVE_SCHEDULE_TIME_ENABLE_KEY.equals(key)) {
            sendBroadcast(new Intent(StepService.ACTION_ACTIVE_SETTING));
        }
    }
}
