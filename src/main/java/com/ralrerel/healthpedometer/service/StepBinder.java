package com.ralrerel.healthpedometer.service;

import android.os.Binder;

/**
 * Hands the running StepService to a bound client in the same process.
 */
public class StepBinder extends Binder {
    private final StepService service;

    public StepBinder(StepService service) {
        this.service = service;
    }

    public StepService getService() {
        return service;
    }
}
