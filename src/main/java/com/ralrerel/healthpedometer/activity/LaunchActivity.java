/*
 * Routes the app's entry point. With no stored profile name the user goes to ProfileNewActivity to
 * create one; otherwise the user goes straight to PedometerFragmentActivity.
 */
package com.ralrerel.healthpedometer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

import org.vc.hook.StartupHook;

/**
 * Launch activity. Redirects to the profile screen or the pedometer screen.
 *
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupHook.init(this);
        super.onCreate(savedInstanceState);
        // start PedometerFragmentActivity or ProfileNewActivity.
        // Create a profile in ProfileNewActivity if there is no profile name
        if (TextUtils.isEmpty(PedometerPreferences.getProfileName())) {
            Intent intent = new Intent(this, ProfileNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PedometerFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Finishing here keeps this routing screen out of the back stack, so Back from the next
        // screen does not return to it.
        finish();
    }
}
