/*
 * Submits the stored step count to a Google Play Games leaderboard after sign-in, then shows that
 * leaderboard and closes when the user returns from it. The GameBaseActivity superclass drives
 * sign-in and calls onSignInSucceeded; a failed sign-in leaves the screen open.
 */
package com.ralrerel.healthpedometer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.games.GameBaseActivity;
import com.ralrerel.healthpedometerivzwykbwdbyjezvuagjzuu.R;
import com.google.android.gms.games.Games;

public class PedometerRanking extends GameBaseActivity {
    /**
     * Reads the stepcount column only when the cursor has rows, otherwise submits 0; the finally
     * block closes the cursor even if reading throws.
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
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id),
                score);
    }

    @Override
    public void onSignInSucceeded() {
        submitStepCount();
        Intent intent = Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                getString(R.string.leaderboard_id));
        startActivityForResult(intent, 112);
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        // Only the leaderboard request (112) finishes the activity; every result is still passed
        // to the superclass.
        switch (requestCode) {
            case 112:
                finish();
                break;
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    }
}
