/*
 * Stand-in for an ad service's SDK setup: not the real library. It only records that the app set
 * it up; it fetches nothing.
 */
package com.ads;

import android.content.Context;

public final class AdService {
    private static boolean initialized;

    private AdService() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
