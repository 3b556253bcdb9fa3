/*
 * Shows one stored pedometer record, whose fields arrive as extras on the launching intent, and
 * offers share and delete from the options menu. onCreate keeps the launch intent in the intent
 * field and reads the unit preference; the text builders read both, so they only work after
 * onCreate. Sharing joins an invitation, the record details and a store link, separated by blank
 * lines, into plain text sent through a chooser.
 */
package com.ralrerel.healthpedometer.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.RoundingUtils;
import com.ralrerel.healthpedometer.widget.SettingValueDialog;

import java.net.MalformedURLException;
import java.net.URL;

public class PedometerDetailsFragmentActivity extends BaseActivity {
    private boolean isKilometers;

    /**
     * Launching intent kept from onCreate. It holds detailsdistance, detailstime, detailsstep,
     * detailscal and detailsid, each of which reads as 0 when missing.
     */
    private Intent intent;

    private String tag = "PedometerDetailsFragmentActivity";

    private String buildInvitationText() {
        String name = PedometerPreferences.getProfileName();
        String invitationText = String.format(getString(R.string.invitation_str),
                name);
        // The app name in square brackets heads the invitation, followed by invitation_str filled
        // with the profile name.
        String invite = "[" + getString(R.string.app_name) + "]" + "\n";
        return invite + invitationText;
    }

    private String buildDetailsText() {
        String dist = "";
        if (isKilometers) {
            // Kilometres use the stored distance as is, while the other unit goes through
            // RoundingUtils.convertDistance with KM_TO_MILES. Either way two decimals are shown, e.g.
            // 3.456 → 3.46.
            float distance = intent.getFloatExtra("detailsdistance", 0);
            dist = String.format(getString(R.string.unit_distance_k),
                    String.format("%.2f", distance));
        } else {
            float distance = RoundingUtils.convertDistance(intent.getFloatExtra("detailsdistance", 0), RoundingUtils.KM_TO_MILES);
            dist = String.format(getString(R.string.unit_distance_m),
                    String.format("%.2f", distance));
        }
       
        String stringDate = DateFormat.format("yyyy/MM/dd", intent.getLongExtra("detailstime", 0))
                .toString();
        String date = getString(R.string.exercise_time) + " : " + stringDate;
        String type = getString(R.string.exercise_type_setting) + " : "
                + getString(
                        R.string.exercise_type_walking);

        String steps = getString(R.string.steps_btn) + " : "
                + String.format(getString(R.string.unit_step), intent
                        .getIntExtra("detailsstep", 0));

        // Calories are rounded to a whole number before formatting, e.g. 152.6 → 153.
        String cals = getString(R.string.cal_btn) + " : "
                + String.format(getString(R.string.unit_cal),
                        String.valueOf(Math.round(intent.getFloatExtra("detailscal", 0))));
        String distView = getString(R.string.distance_btn) + " : " + dist;

        return date + "\n" + type + "\n" + steps + "\n" + cals + "\n" + distView;
    }

    private String buildStoreLink() {
        URL storeUrl = null;
        try {
            storeUrl = new URL("https://play.google.com/store/apps/details?id=com.example.pedometer");
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        String gotoStore = getString(R.string.goto_healthPedometer);
        return gotoStore + " : " + storeUrl.toString();
    }

    private String buildShareText() {
        return buildInvitationText() + "\n" + "\n" + buildDetailsText() + "\n" + "\n"
                + buildStoreLink();
    }

    private void shareDetails() {
        // A fresh local intent for the outgoing share. It shadows the intent field, which still
        // holds the record extras that buildShareText reads.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share)));
    }

    
    private void showDeleteDialog() {
        SettingValueDialog dialog = new SettingValueDialog(this, SettingValueDialog.TYPE_CONFIRM, 0L,
                getString(R.string.action_delete), null);
        dialog.show();
        dialog.setListener(new DeleteClickListener(this));
    }

    final void deleteRecord() {

        // Id 0 is used if detailsid is missing, and the screen finishes after the delete call
        // either way.
        long recid = intent.getLongExtra("detailsid", 0);
        DBUtils.deleteRecordById(getApplicationContext(), recid);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.details_fragment_activity);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        intent = getIntent();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Read on every creation, so a unit changed in settings takes effect the next time details
        // open.
        isKilometers = PedometerPreferences.isMetric();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.details_container, new PedometerDetailsFragment())
                    .commit();
        }
        loadAdView(R.id.simple_adview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                shareDetails();
                break;
            case R.id.action_delete:
                showDeleteDialog();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
