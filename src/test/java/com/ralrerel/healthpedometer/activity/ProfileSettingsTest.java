/*
 * Robolectric tests cover the profile screen, the launch routing that depends on whether a profile
 * is saved, and the Settings screen, checking results through PedometerPreferences rather than
 * through the views. LaunchActivity is built again after a save to show that the saved profile
 * changes where it sends the user. The settings test writes each ListPreference value and reads it
 * back through its getter, so a stored string its reader cannot parse fails the test. The stride
 * tests open the StepLengthPreference dialog, find its text field by type, enter a length and
 * press OK, checking the conversion between centimetres and inches.
 */
package com.ralrerel.healthpedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.preferences.StepLengthPreference;
import com.ralrerel.healthpedometer.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Casts the found view to TextView; an id missing from the layout gives null and so a
     * NullPointerException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Builds and sets up LaunchActivity and returns the class name of the activity it started; it
     * throws if nothing was started.
     */
    private static String launchTarget() {
        return shadowOf(Robolectric.buildActivity(LaunchActivity.class).setup().get())
                .getNextStartedActivity().getComponent().getClassName();
    }

    /** First run lands on the profile, saving stores it and opens main; edit mode shows and changes it. */
    @Test
    public void firstRunCreatesProfileAndEditModeChangesIt() {
        // With no saved profile the launcher routes to ProfileNewActivity.
        assertEquals(ProfileNewActivity.class.getName(), launchTarget());
        ProfileNewActivity first = Robolectric.buildActivity(ProfileNewActivity.class).setup().get();
        // A fresh install counts in imperial units.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.inches),
                ((EditText) first.findViewById(R.id.item_height)).getHint().toString());
        // Fills every field that the done action saves; the gender comes from the checked radio
        // button.
        type(first, R.id.editProfileName, "Mina");
        ((RadioGroup) first.findViewById(R.id.gender_layout)).check(R.id.female_layout);
        type(first, R.id.item_height, "65");
        type(first, R.id.item_weight, "130");
        type(first, R.id.item_age, "31");
        // Done saves the profile and, on this first run, opens the main screen and finishes.
        shadowOf(first).clickMenuItem(R.id.action_done);

        assertEquals("Mina", PedometerPreferences.getProfileName());
        assertEquals(PedometerPreferences.SEX_FEMALE, PedometerPreferences.getSex());
        assertEquals(65f, PedometerPreferences.getHeight(), 0.01f);
        assertEquals(130f, PedometerPreferences.getWeight(), 0.01f);
        assertEquals(31, PedometerPreferences.getAge());
        // 65 in = 165.1 cm: strides are 0.37 and 0.60 of the height in each unit.
        assertEquals(24.05f, PedometerPreferences.getImperialWalkDistance(), 0.01f);
        // 165.1 × 0.37 = 61.09 cm for walking and 165.1 × 0.60 = 99.06 cm for running, the metric
        // strides from the same height.
        assertEquals(61.09f, PedometerPreferences.getWalkDistance(), 0.05f);
        assertEquals(99.06f, PedometerPreferences.getRunDistance(), 0.05f);
        assertEquals(PedometerFragmentActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Once a profile is saved the launcher goes straight to the main screen.
        assertEquals(PedometerFragmentActivity.class.getName(), launchTarget());

        // A step length set in Settings outlives an edit that keeps the height.
        PedometerPreferences.setWalkDistance(72f);
        // With this extra the screen loads the stored profile into its fields, as the assertions
        // below show, and saving only finishes it instead of opening the main screen.
        Intent editIntent = new Intent(RuntimeEnvironment.getApplication(), ProfileNewActivity.class)
                .putExtra("profile.mode", 101);
        ProfileNewActivity edit = Robolectric.buildActivity(ProfileNewActivity.class, editIntent)
                .setup().get();
        assertEquals("Mina", text(edit, R.id.editProfileName));
        assertEquals(R.id.female_layout,
                ((RadioGroup) edit.findViewById(R.id.gender_layout)).getCheckedRadioButtonId());
        // Compared as a number, so any decimal formatting of 65 in the field still matches.
        assertEquals(65f, Float.parseFloat(text(edit, R.id.item_height)), 0.01f);
        assertEquals("31", text(edit, R.id.item_age));
        type(edit, R.id.editProfileName, "Jun");
        ((RadioGroup) edit.findViewById(R.id.gender_layout)).check(R.id.male_layout);
        type(edit, R.id.item_age, "32");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        assertEquals("Jun", PedometerPreferences.getProfileName());
        assertEquals(PedometerPreferences.SEX_MALE, PedometerPreferences.getSex());
        assertEquals(32, PedometerPreferences.getAge());
        assertEquals(72f, PedometerPreferences.getWalkDistance(), 0.01f);
        // In this mode no activity is started after saving.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        ProfileNewActivity profile = Robolectric.buildActivity(ProfileNewActivity.class).setup().get();
        // A name of only spaces counts as empty.
        type(profile, R.id.editProfileName, "  ");
        shadowOf(profile).clickMenuItem(R.id.action_done);
        // The refusal shows a toast, keeps the screen open, starts nothing and leaves the stored
        // name empty.
        assertEquals(profile.getString(R.string.profile_not_inputname), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("", PedometerPreferences.getProfileName());
    }

    /** Every choice is stored in the form its reader parses; the active-time switch tells the service. */
    @Test
    public void settingsStoreWhatTheReadersParse() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // A fresh install is imperial, and each setValue is read back at once by isMetric.
        assertFalse(PedometerPreferences.isMetric());
        ListPreference units = (ListPreference) settings.findPreference("units");
        units.setValue("metric");
        assertTrue(PedometerPreferences.isMetric());
        units.setValue("imperial");
        assertFalse(PedometerPreferences.isMetric());

        ListPreference sensitivity = (ListPreference) settings.findPreference("sensitivity");
        // Default sensitivity is 10; each listed entry value must parse as a float equal to what
        // getSensitivity returns.
        assertEquals("10", sensitivity.getValue());
        for (CharSequence value : sensitivity.getEntryValues()) {
            sensitivity.setValue(value.toString());
            assertEquals(Float.parseFloat(value.toString()),
                    Float.valueOf(PedometerPreferences.getSensitivity()), 0f);
        }
        ListPreference walkCount = (ListPreference) settings.findPreference("availabewalkcount");
        // The walk count defaults to 1; the last entry must be stored as an integer string larger
        // than 1.
        assertEquals(1, PedometerPreferences.getAvailableWalkCount());
        walkCount.setValueIndex(walkCount.getEntryValues().length - 1);
        assertEquals(Integer.parseInt(walkCount.getValue()), PedometerPreferences.getAvailableWalkCount());
        assertTrue(PedometerPreferences.getAvailableWalkCount() > 1);

        ListPreference level = (ListPreference) settings.findPreference("operation_level");
        // Each operation-level value turns on its own reader.
        level.setValue("wake_up");
        assertTrue(PedometerPreferences.isWakeUpLevel());
        level.setValue("keep_screen_on");
        assertTrue(PedometerPreferences.isKeepScreenOnLevel());
        ListPreference exercise = (ListPreference) settings.findPreference("exercise_type");
        // Running is the default exercise type.
        assertTrue(PedometerPreferences.isRunningExercise());
        exercise.setValue("walking");
        assertFalse(PedometerPreferences.isRunningExercise());

        CheckBoxPreference active = (CheckBoxPreference) settings.findPreference("active_schedule_time_enable");
        // No broadcast yet, so the first one in the list below can only come from the checkbox.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // Checking the box enables the active schedule and sends ACTION_ACTIVE_SETTING.
        active.performClick(settings.getPreferenceScreen());
        assertTrue(PedometerPreferences.isActiveScheduleTimeEnabled());
        assertEquals(StepService.ACTION_ACTIVE_SETTING,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the dialog, checks the shown stride and unit, enters a new one and presses OK. */
    private static void editStride(Settings settings, String shown, int unitRes, String entered) {
        // performClick opens the preference's dialog; its EditText is then found by type, without
        // an id.
        StepLengthPreference pref = (StepLengthPreference) settings.findPreference("step_length");
        pref.performClick(settings.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) pref.getDialog();
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals(shown, field.getText().toString());
        // The unit label is the second child of the field's parent row.
        View row = (View) field.getParent();
        assertEquals(settings.getString(unitRes), ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
        field.setText(entered);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work after OK run, the save or the refusal toast, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepLengthDialogEditsWalkStrideInEachUnit() {
        // Metric first: 61 cm shows as 61.0 with the centimetre unit, and 70 entered gives 70 /
        // 2.54 = 27.56 inches.
        PedometerPreferences.setUnits(PedometerPreferences.UNIT_METRIC);
        PedometerPreferences.setWalkDistance(61f);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        editStride(settings, "61.0", R.string.centimeters, "70");
        assertEquals(70f, PedometerPreferences.getWalkDistance(), 0.01f);
        assertEquals(27.56f, PedometerPreferences.getImperialWalkDistance(), 0.01f);

        PedometerPreferences.setUnits(PedometerPreferences.UNIT_IMPERIAL);
        // In imperial the same stride shows at one decimal, 27.6; 30 entered gives 30 × 2.54 =
        // 76.2 cm.
        editStride(settings, "27.6", R.string.inches, "30");
        assertEquals(30f, PedometerPreferences.getImperialWalkDistance(), 0.01f);
        assertEquals(76.2f, PedometerPreferences.getWalkDistance(), 0.01f);

        // 0 is refused with a toast and both strides keep their values, 30 inches shown as 30.0.
        editStride(settings, "30.0", R.string.inches, "0");
        assertEquals(settings.getString(R.string.incorrect_step_length), ShadowToast.getTextOfLatestToast());
        assertEquals(30f, PedometerPreferences.getImperialWalkDistance(), 0.01f);
    }
}
