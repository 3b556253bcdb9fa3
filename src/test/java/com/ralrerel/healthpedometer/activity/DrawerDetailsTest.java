/*
 * Runs the main activity and the details activity under Robolectric. It seeds preferences, a
 * stored record and a profile image file, then reads the drawer fragment's views and clicks each
 * drawer row to check the intent it starts. It also drives the details menu's share and delete
 * items, checking the chooser intent, the confirm dialog, the stored rows and the broadcasts sent.
 */
package com.ralrerel.healthpedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.config.ConfigStrings;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.graphics.ProfileBitmapDrawable;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's navigation drawer and the record details screen (share, delete). */
@RunWith(RobolectricTestRunner.class)
public class DrawerDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private View drawer(PedometerFragmentActivity activity) {
        // The drawer is the fragment at navigation_drawer, and its view holds the profile views
        // and the rows.
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
    }

    private Intent click(PedometerFragmentActivity activity, int rowId) {
        drawer(activity).findViewById(rowId).performClick();
        // Returns the next activity started by the click, or null when the click started none.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerShowsProfileBestDayPictureAndEachRowOpensItsScreen() throws Exception {
        PedometerPreferences.setProfileName("Mina");
        DBUtils.insertRecord(app, 5000, 200f, 3.5f, 5000, 0);
        // Writing a 300×300 PNG at the profile image path makes the drawer show a
        // ProfileBitmapDrawable; without the file the default stays, as the next test checks.
        try (FileOutputStream out = new FileOutputStream(ConfigStrings.getProfileImagePath(app))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<PedometerFragmentActivity> main = Robolectric.buildActivity(PedometerFragmentActivity.class).setup();
        PedometerFragmentActivity activity = main.get();
        View view = drawer(activity);
        assertEquals("Mina", ((TextView) view.findViewById(R.id.txtProfileName)).getText().toString());
        assertEquals(app.getString(R.string.drawer_best_text, 5000),
                ((TextView) view.findViewById(R.id.bestValuetxt)).getText().toString());
        assertTrue(((ImageView) view.findViewById(R.id.imgprofilepic)).getDrawable() instanceof ProfileBitmapDrawable);

        Intent profile = click(activity, R.id.lay_profile);
        assertEquals(ProfileNewActivity.class.getName(), profile.getComponent().getClassName());
        // The profile row opens ProfileNewActivity with profile.mode set to 101.
        assertEquals(101, profile.getIntExtra("profile.mode", 0));
        PedometerPreferences.setProfileName("Jun");
        // Pausing and resuming makes the same drawer view show the newly saved profile name.
        main.pause().resume();
        assertEquals("Jun", ((TextView) view.findViewById(R.id.txtProfileName)).getText().toString());
        assertEquals(Settings.class.getName(), click(activity, R.id.lay_setting).getComponent().getClassName());
        Intent graph = click(activity, R.id.lay_graph);
        assertEquals(PedometerChartActivity.class.getName(), graph.getComponent().getClassName());
        // The chart activity started from this intent takes the graph_title string as its title.
        assertEquals(app.getString(R.string.graph_title),
                Robolectric.buildActivity(PedometerChartActivity.class, graph).setup().get().getTitle().toString());
        Intent chart = click(activity, R.id.lay_chart);
        assertEquals(PedometerEssenceChartActivity.class.getName(), chart.getComponent().getClassName());
        // The essence chart intent carries the latest record date as start_time.
        assertEquals(DBUtils.getLatestDate(app), chart.getLongExtra("start_time", 0));
        assertEquals(PedometerRanking.class.getName(), click(activity, R.id.lay_ranking).getComponent().getClassName());
    }

    @Test
    public void chartRowsWithNoStoredDataOnlyToastAndNoPictureKeepsDefault() {
        PedometerFragmentActivity activity = Robolectric.buildActivity(PedometerFragmentActivity.class).setup().get();
        assertFalse(((ImageView) drawer(activity).findViewById(R.id.imgprofilepic)).getDrawable()
                instanceof ProfileBitmapDrawable);
        // With no stored record, the graph row starts nothing and shows the no_data_for_graph
        // toast.
        assertNull(click(activity, R.id.lay_graph));
        assertEquals(app.getString(R.string.no_data_for_graph), ShadowToast.getTextOfLatestToast());
        // The reset keeps the next toast check from passing on the first toast.
        ShadowToast.reset();
        assertNull(click(activity, R.id.lay_chart));
        assertEquals(app.getString(R.string.no_data_for_graph), ShadowToast.getTextOfLatestToast());
    }

    private PedometerDetailsFragmentActivity details(long id) {
        // Details extras: 10 km, the current time, 12345 steps, 152.6 calories and the record id.
        Intent intent = new Intent(app, PedometerDetailsFragmentActivity.class)
                .putExtra("detailsdistance", 10f).putExtra("detailstime", System.currentTimeMillis())
                .putExtra("detailsstep", 12345).putExtra("detailscal", 152.6f).putExtra("detailsid", id);
        return Robolectric.buildActivity(PedometerDetailsFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void shareSendsInvitationDetailsInMilesAndStoreLink() {
        PedometerPreferences.setProfileName("Mina");
        PedometerDetailsFragmentActivity activity = details(1);
        // Imperial is the default unit: 10 km shows and shares as miles.
        String miles = app.getString(R.string.unit_distance_m, String.format("%.2f", 6.21f));
        assertTrue(((TextView) activity.findViewById(R.id.details_dist)).getText().toString().endsWith(miles));

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share starts a chooser that wraps a text/plain send intent in EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(app.getString(R.string.invitation_str, "Mina")));
        assertTrue(text, text.contains(app.getString(R.string.unit_step, 12345)));
        // 152.6 calories are shared rounded to 153.
        assertTrue(text, text.contains(app.getString(R.string.unit_cal, "153")));
        assertTrue(text, text.contains(miles));
        // The shared text includes the goto_healthPedometer label followed by an https link.
        assertTrue(text, text.contains(app.getString(R.string.goto_healthPedometer) + " : https://"));
    }

    private int rows(long id) {
        // The row count for the id is 1 while the record is stored and 0 after deletion;
        // try-with-resources closes the cursor.
        try (Cursor c = DBUtils.queryById(app, id)) {
            return c.getCount();
        }
    }

    @Test
    public void deleteConfirmCancelKeepsAndOkRemovesTodaysRecord() {
        // The record is inserted now, so it counts as today's record.
        long id = DBUtils.insertRecord(app, 800, 30f, 0.6f, 800, 0);
        PedometerDetailsFragmentActivity activity = details(id);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog button's work finish before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows(id));
        // Cancel keeps both the row and the open activity.
        assertFalse(activity.isFinishing());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows(id));
        // OK removes the row and finishes the activity.
        assertTrue(activity.isFinishing());
        boolean told = false;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            // Any sent broadcast with this action counts, and |= keeps a match once one is found.
            told |= "com.ralrerel.healthpedometer.deleteTodayData".equals(i.getAction());
        }
        assertTrue("the step service was not told that today's record went", told);
    }
}
