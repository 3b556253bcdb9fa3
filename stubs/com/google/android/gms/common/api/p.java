/*
 * Stand-in for the Google Play services API client (a sign-in service): not the real library.
 * Kept under the name the callers use. Connecting succeeds or fails by a static switch, so that
 * both sign-in paths can run without the service.
 */
package com.google.android.gms.common.api;

public class p {
    /** Whether the next connect() signs in; tests set it. */
    public static boolean signInSucceeds = true;

    private boolean connected;

    public void connect() {
        connected = signInSucceeds;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
