package com.ralrerel.healthpedometer.helper;

/** Told by FitnessHelper how a sign-in ended. */
public interface SignInListener {
    void onSignInFailed();

    void onSignInSucceeded();
}
