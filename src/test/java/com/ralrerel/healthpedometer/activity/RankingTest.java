/*
 * Robolectric tests check when today's step count reaches Games.Leaderboards, whose
 * submittedScores list records each submission, while the flag p.signInSucceeds decides whether
 * sign-in succeeds. Each test starts from one stored row of 1234 steps and an empty list, and the
 * flag is set back to true after every test so a failed sign-in does not carry into the next.
 */
package com.ralrerel.healthpedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.Games;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.service.StepService;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Before
    public void storeTodaysSteps() {
        DBUtils.insertRecord(RuntimeEnvironment.getApplication(), 1234, 50f, 0.9f, 1000, 234);
        Games.Leaderboards.submittedScores.clear();
    }

    @After
    public void resetSignIn() {
        p.signInSucceeds = true;
    }

    @Test
    public void rankingSubmitsTodaysStepsShowsLeaderboardAndClosesOnReturn() {
        Activity ranking = Robolectric.buildActivity(PedometerRanking.class).setup().get();
        // Setup signs in, submits 1234 once and starts the leaderboard screen for a result with
        // request code 112.
        assertEquals(Collections.singletonList(1234L), Games.Leaderboards.submittedScores);
        ShadowActivity.IntentForResult board = shadowOf(ranking).getNextStartedActivityForResult();
        assertEquals(112, board.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", board.intent.getAction());
        assertFalse(ranking.isFinishing());

        // The activity closes only once the leaderboard returns its result.
        shadowOf(ranking).receiveResult(board.intent, Activity.RESULT_OK, null);
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void failedSignInLeavesRankingOpenWithoutSubmitting() {
        p.signInSucceeds = false;
        // Without sign-in nothing is submitted, no leaderboard is started and the activity stays
        // open.
        Activity ranking = Robolectric.buildActivity(PedometerRanking.class).setup().get();
        assertTrue(Games.Leaderboards.submittedScores.isEmpty());
        assertNull(shadowOf(ranking).getNextStartedActivityForResult());
        assertFalse(ranking.isFinishing());
    }

    @Test
    public void syncSubmitsAndCloses() {
        // The sync screen submits today's count during setup and finishes.
        Activity sync = Robolectric.buildActivity(PedometerSyncActivity.class).setup().get();
        assertEquals(Collections.singletonList(1234L), Games.Leaderboards.submittedScores);
        assertTrue(sync.isFinishing());
    }

    @Test
    public void serviceUpdateSignsInFirstAndSubmitsOnlyOnceSignedIn() {
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // A failed sign-in submits nothing; the later successful one submits today's count exactly
        // once.
        p.signInSucceeds = false;
        service.onSignInSucceeded();
        assertTrue(Games.Leaderboards.submittedScores.isEmpty());
        p.signInSucceeds = true;
        service.onSignInSucceeded();
        assertEquals(Collections.singletonList(1234L), Games.Leaderboards.submittedScores);
    }
}
