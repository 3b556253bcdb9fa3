package com.ralrerel.healthpedometer.preferences;

/**
 * Whether steps are counted: level 0 is off, 1 is on. Kept in the service-running preference.
 */
public class OperationLevel {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ON = 1;

    public static int getLevel() {
        return PedometerPreferences.isServiceRunning() ? LEVEL_ON : LEVEL_OFF;
    }

    public static void setLevel(int level) {
        if (level > LEVEL_OFF) {
            PedometerPreferences.setServiceRunning(true);
        } else {
            PedometerPreferences.setServiceStopped();
        }
    }
}
