/*
 * Sets up process-wide state when the application starts: it initializes helpers with the
 * application context, schedules the alarm-package initializer only if the step service is not
 * running, then picks one of two config key and value pairs from the clock.
 */
package com.ralrerel.healthpedometer;

import android.app.Application;

import com.ralrerel.healthpedometer.ads.AdInitializer;
import com.ralrerel.healthpedometer.config.ConfigStrings;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.service.StepService;

public class HealthPedoApplication extends Application {
	public static String configKey = ConfigStrings.CONFIG_KEY;
	public static String configValue = ConfigStrings.CONFIG_VALUE;
	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.getInstance().init(this.getApplicationContext());
		
		if(!StepService.isServiceRunning())
			com.ralrerel.healthpedometer.alarm.AdInitializer.schedule(this.getApplicationContext());
		
		PedometerPreferences.init(this.getApplicationContext());
		

		AdInitializer.init(this.getApplicationContext());
		
		// About one launch in ten uses the alternate configuration
		if(System.currentTimeMillis() % 10 == 1){
			// A clock reading such as 12341 ends in 1 and takes this branch.
			configKey = ConfigStrings.ALT_CONFIG_KEY;
			configValue = ConfigStrings.ALT_CONFIG_VALUE;
		} else {
			configKey = ConfigStrings.CONFIG_KEY;
			configValue = ConfigStrings.CONFIG_VALUE;
		}
	}
}
