/*
 * Stand-in for the Play Games leaderboard API (a sign-in service): not the real library. Only the
 * members the app calls; submitted scores are kept in memory so they can be seen.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.p;

import java.util.ArrayList;
import java.util.List;

public final class Games {
    private Games() {
    }

    public static final class Leaderboards {
        /** Every score submitted, in order. */
        public static final List<Long> submittedScores = new ArrayList<Long>();

        private Leaderboards() {
        }

        public static void submitScore(p client, String leaderboardId, long score) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            submittedScores.add(score);
        }

        /** The intent that opens the leaderboard screen. */
        public static Intent getLeaderboardIntent(p client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
        }
    }
}
