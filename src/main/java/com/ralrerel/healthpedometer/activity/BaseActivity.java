package com.ralrerel.healthpedometer.activity;

import android.support.v4.app.FragmentActivity;

import com.ads.AdView;
import com.ralrerel.healthpedometer.ads.AdInitializer;

/**
 * Base of the app's screens that show an ad strip.
 */
public class BaseActivity extends FragmentActivity {

    protected void initAds() {
        AdInitializer.init(getApplicationContext());
    }

    /**
     * Asks the ad view with the given id for an ad.
     */
    protected void loadAdView(int adViewId) {
        ((AdView) findViewById(adViewId)).loadAd();
    }
}
