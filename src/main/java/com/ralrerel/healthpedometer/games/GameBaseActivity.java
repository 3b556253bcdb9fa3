package com.ralrerel.healthpedometer.games;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.p;
import com.ralrerel.healthpedometer.helper.FitnessHelper;
import com.ralrerel.healthpedometer.helper.SignInListener;

/**
 * An activity that signs in to Play Games when it starts and tells its subclass the outcome
 * through onSignInSucceeded / onSignInFailed. The client stays connected until the activity ends,
 * so returning from a Play Games screen does not sign in again.
 */
public abstract class GameBaseActivity extends FragmentActivity implements SignInListener {
    private FitnessHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new FitnessHelper(this, 1);
        helper.setCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        helper.start(this);
    }

    @Override
    protected void onDestroy() {
        helper.stop();
        super.onDestroy();
    }

    protected p getApiClient() {
        return helper.getClient();
    }

    protected boolean isSignedIn() {
        return helper.isConnected();
    }
}
