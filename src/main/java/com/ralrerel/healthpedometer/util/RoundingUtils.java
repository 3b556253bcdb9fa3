package com.ralrerel.healthpedometer.util;

public class RoundingUtils {
    public static final int KM_TO_MILES = 12;

    private static final float MILES_PER_KM = 0.621371f;

    /** Mode 12 converts kilometres to miles; any other mode returns the value unchanged. */
    public static float convertDistance(float distance, int mode) {
        if (mode == KM_TO_MILES) {
            return distance * MILES_PER_KM;
        }
        return distance;
    }
}
