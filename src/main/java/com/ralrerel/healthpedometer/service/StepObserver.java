/*
 * Watches the pedometer provider's content URI once StepService.registerObserver runs. Each change
 * starts a new thread running ObserverTask, which keeps the database read off the handler's
 * thread.
 */
package com.ralrerel.healthpedometer.service;

import android.database.ContentObserver;
import android.os.Handler;

class StepObserver extends ContentObserver {

    final StepService service;

    StepObserver(StepService service,Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
        new Thread(new ObserverTask(this)).start();
	}
}
