/*
 * Profile form: name, sex, height, weight and age in the current units, saved through
 * PedometerPreferences. Opened by LaunchActivity on the first run (then opens the main screen) and
 * by the drawer with extra profile.mode = 101 (edit: just closes after saving).
 */
package com.ralrerel.healthpedometer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

public class ProfileNewActivity extends Activity {
    /**
     * This intent extra is read in onCreate. Any value other than MODE_EDIT, including a missing
     * extra (read as 0), means first-run mode.
     */
    public static final String EXTRA_MODE = "profile.mode";
    public static final int MODE_EDIT = 101;

    /**
     * saveProfile uses this flag twice: to decide whether an unchanged height is written again,
     * and whether the main screen is opened before finishing.
     */
    private boolean editMode;
    private EditText nameText;
    private RadioGroup genderGroup;
    private EditText heightText;
    private EditText weightText;
    private EditText ageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newprofile);
        editMode = getIntent().getIntExtra(EXTRA_MODE, 0) == MODE_EDIT;
        setTitle(editMode ? R.string.profile_edit : R.string.profile_start);

        nameText = (EditText) findViewById(R.id.editProfileName);
        genderGroup = (RadioGroup) findViewById(R.id.gender_layout);
        heightText = (EditText) findViewById(R.id.item_height);
        weightText = (EditText) findViewById(R.id.item_weight);
        ageText = (EditText) findViewById(R.id.item_age);

        boolean metric = PedometerPreferences.isMetric();
        // The hints name the unit the typed numbers are taken in. No conversion is done here;
        // values are stored as typed.
        heightText.setHint(metric ? R.string.centimeters : R.string.inches);
        weightText.setHint(metric ? R.string.kilograms : R.string.pounds);

        nameText.setText(PedometerPreferences.getProfileName());
        // Any stored sex other than SEX_FEMALE selects the male button.
        genderGroup.check(PedometerPreferences.getSex() == PedometerPreferences.SEX_FEMALE
                ? R.id.female_layout : R.id.male_layout);
        // Height and weight are shown rounded to one decimal, so 172.46 appears as 172.5.
        heightText.setText(oneDecimal(PedometerPreferences.getHeight()));
        weightText.setText(oneDecimal(PedometerPreferences.getWeight()));
        ageText.setText(String.valueOf(PedometerPreferences.getAge()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            saveProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveProfile() {
        String name = nameText.getText().toString().trim();
        // A blank or all-space name stops the save before any field is written, so no part of the
        // profile is saved.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.profile_not_inputname, Toast.LENGTH_SHORT).show();
            return;
        }
        PedometerPreferences.setProfileName(name);
        PedometerPreferences.setSex(genderGroup.getCheckedRadioButtonId() == R.id.female_layout
                ? PedometerPreferences.SEX_FEMALE : PedometerPreferences.SEX_MALE);
        // A field left empty or unreadable keeps the stored value. setHeight derives the strides
        // again, so an edit with the height unchanged keeps a step length set in Settings.
        float height = parseFloat(heightText, PedometerPreferences.getHeight());
        // Heights are compared to one decimal: 170.04 and 170.0 both round to 1700 and count as
        // unchanged. First-run mode writes the height every time.
        if (!editMode || Math.round(height * 10) != Math.round(PedometerPreferences.getHeight() * 10)) {
            PedometerPreferences.setHeight(height);
        }
        PedometerPreferences.setWeight(parseFloat(weightText, PedometerPreferences.getWeight()));
        // Age is parsed as a float and then truncated, so 30.9 becomes 30. The stored int, widened
        // to a float, is the fallback.
        PedometerPreferences.setAge((int) parseFloat(ageText, PedometerPreferences.getAge()));

        if (!editMode) {
            Intent intent = new Intent(this, PedometerFragmentActivity.class);
            // If a main screen already exists in the task, CLEAR_TOP closes the activities above
            // it instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The form closes in both modes. In first-run mode this happens after the main screen has
        // been started.
        finish();
    }

    private static String oneDecimal(float value) {
        // Rounds to tenths: 65.37 becomes 653.7, then 654, then 65.4.
        return String.valueOf(Math.round(value * 10) / 10f);
    }

    private static float parseFloat(EditText field, float stored) {
        try {
            // An empty field also throws NumberFormatException, so an empty or non-numeric field
            // returns the stored value.
            return Float.parseFloat(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return stored;
        }
    }
}
