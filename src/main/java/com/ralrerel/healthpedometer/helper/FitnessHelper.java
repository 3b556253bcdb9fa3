package com.ralrerel.healthpedometer.helper;

import android.content.Context;

import com.google.android.gms.common.api.p;

/**
 * Holds the Play Games client and signs in through it, telling a SignInListener the outcome.
 * With auto sign-in on, start() signs in when not yet connected; stop() disconnects.
 */
public class FitnessHelper {
    private final p client = new p();
    private boolean autoSignIn = true;
    private SignInListener listener;

    /** clients names the APIs asked for (1 = games); the stand-in client needs neither. */
    public FitnessHelper(Context context, int clients) {
    }

    public void setAutoSignIn(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
    }

    public void setCallback(SignInListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        if (autoSignIn && !client.isConnected()) {
            signIn();
        }
    }

    public void stop() {
        client.disconnect();
    }

    public p getClient() {
        return client;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void signIn() {
        client.connect();
        if (client.isConnected()) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }
}
