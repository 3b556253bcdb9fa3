package com.ralrerel.healthpedometer;

/**
 * Receives what StepDetector makes of the sensor readings.
 */
public interface StepListener {
    /** One swing; counted is false when it must not be counted as a step. */
    void onData(boolean counted);

    /** A batch of steps gathered at the start of a walk. */
    void onDataBulk(boolean counted, int steps);
}
