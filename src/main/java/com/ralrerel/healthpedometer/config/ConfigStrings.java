/*
 * Holds the config preference key and value constants and builds the profile picture's path from a
 * fixed file name.
 */
package com.ralrerel.healthpedometer.config;

import android.content.Context;

import java.io.File;

/** Configuration constants and the profile picture's location. */
public class ConfigStrings {
    public static final String CONFIG_KEY = "config";
    public static final String CONFIG_VALUE = "main";
    public static final String ALT_CONFIG_KEY = "config";
    public static final String ALT_CONFIG_VALUE = "alternate";

    private static final String PROFILE_IMAGE_FILE = "profile_image.png";

    public static String getProfileImagePath(Context context) {
        // getFilesDir() is the app's private internal storage, so each call gives the same
        // absolute path.
        return new File(context.getFilesDir(), PROFILE_IMAGE_FILE).getAbsolutePath();
    }
}
