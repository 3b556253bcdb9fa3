/*
 * Pushes the stored step count to the Play Games leaderboard as soon as sign-in succeeds, then
 * closes, with no layout or leaderboard screen. Submission is skipped unless isSignedIn confirms
 * the client is connected, and a failed sign-in leaves the activity open.
 */
package com.ralrerel.healthpedometer.activity;

import android.database.Cursor;

import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.games.GameBaseActivity;
import com.ralrerel.healthpedometerivzwykbwdbyjezvuagjzuu.R;
import com.google.android.gms.games.Games;

public class PedometerSyncActivity extends GameBaseActivity {
    /**
     * Submits 0 when the cursor has no rows; the cursor is closed in finally whether or not the
     * read succeeds.
     */
    private void submitStepCount() {
        int score = 0;
        Cursor c = null;
        try {
            c = DBUtils.queryTodaySummary(
                    getApplicationContext());

            if (c.getCount() > 0) {
                score = c.getInt(c
                        .getColumnIndex("stepcount"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (isSignedIn()) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id),
                    score);
        }
    }
    @Override
    public void onSignInSucceeded() {
        submitStepCount();
        finish();
    }

    @Override
    public void onSignInFailed() {
    }
}
