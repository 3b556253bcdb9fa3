/*
 * Supplies the title and the centimetre and inch label string resources to the inherited dialog
 * base, for a step-length setting. The constructors only pass their arguments up to that base.
 */
package com.ralrerel.healthpedometer.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrerel.healthpedometer.R;

public class StepLengthPreference extends BasePreferenceDialog {

    public StepLengthPreference(Context context) {
        super(context);
    }

    public StepLengthPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepLengthPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initResourceIds() {
        titleResId = R.string.step_length_setting_title;
        centimetersResId = R.string.centimeters;
        inchesResId = R.string.inches;
    }
}
