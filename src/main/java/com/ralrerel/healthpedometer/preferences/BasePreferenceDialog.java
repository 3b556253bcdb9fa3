/*
 * Dialog preference that edits the walking step length in centimetres or inches, following the
 * units setting, through PedometerPreferences. Subclasses name its strings in initResourceIds().
 */
package com.ralrerel.healthpedometer.preferences;

import android.content.Context;
import android.preference.DialogPreference;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrerel.healthpedometer.R;

public abstract class BasePreferenceDialog extends DialogPreference {
    protected int titleResId;
    protected int centimetersResId;
    protected int inchesResId;

    private EditText valueText;

    public BasePreferenceDialog(Context context) {
        this(context, null);
    }

    public BasePreferenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePreferenceDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected abstract void initResourceIds();

    private void init() {
        // This runs from the superclass constructor, before a subclass's own field initializers.
        // initResourceIds must therefore only assign the three ids and must not read subclass
        // fields.
        initResourceIds();
        setDialogTitle(titleResId);
        // Not persisted under this preference's key, because the value is saved through
        // PedometerPreferences.
        setPersistent(false);
    }

    @Override
    protected View onCreateDialogView() {
        boolean metric = PedometerPreferences.isMetric();
        valueText = new EditText(getContext());
        // The decimal flag without the signed flag keeps a minus sign out of the field.
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        float length = metric ? PedometerPreferences.getWalkDistance()
                : PedometerPreferences.getImperialWalkDistance();
        // Shows one decimal place: 72.46 becomes round(724.6) = 725, then 72.5.
        valueText.setText(String.valueOf(Math.round(length * 10) / 10f));
        TextView unitText = new TextView(getContext());
        unitText.setText(metric ? centimetersResId : inchesResId);
        LinearLayout layout = new LinearLayout(getContext());
        // Zero width with weight 1 lets the field take the row's free space beside the unit label.
        layout.addView(valueText, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(unitText);
        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) {
            return;
        }
        float length;
        try {
            length = Float.parseFloat(valueText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or unparsable text becomes 0, so it falls into the rejection below.
            length = 0;
        }
        // Zero or negative lengths are refused with a toast and nothing is stored. Otherwise the
        // unit setting is read again at close to pick the metric or imperial setter.
        if (length <= 0) {
            Toast.makeText(getContext(), R.string.incorrect_step_length, Toast.LENGTH_SHORT).show();
        } else if (PedometerPreferences.isMetric()) {
            PedometerPreferences.setWalkDistance(length);
        } else {
            PedometerPreferences.setWalkDistanceImperial(length);
        }
    }
}
