package com.ralrerel.healthpedometer.ads;

import android.content.Context;

import com.ads.AdService;

/**
 * Sets up the ad SDK once for the application.
 */
public class AdInitializer {
    private AdInitializer() {
    }

    public static void init(Context context) {
        AdService.initialize(context);
    }
}
