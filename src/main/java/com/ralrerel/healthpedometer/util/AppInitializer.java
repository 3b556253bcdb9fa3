package com.ralrerel.healthpedometer.util;

import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class AppInitializer {
    public static Context appContext;

    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context;
    }
}
