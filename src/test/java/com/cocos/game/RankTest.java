/*
 * Runs the study and national boards through AppActivity's static methods and checks the scores
 * and ranks sent back to JS. One activity stays alive across all the steps, so its destruction at
 * the end shows that leaderboard answers stop.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The study and national leaderboards, through AppActivity's static methods. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private static final String STUDY = "window.sdk_ctr.getRankScoreCallFunc('";
    private static final String ALL = "window.sdk_ctr.getUserRandkScoreCallFunc('";

    @Test
    public void boardsKeepBestScoreOfSignedInPlayer() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.startSdk();
        AppActivity.getRankScore(0);
        // Before sign-in the load sends nothing to JS, so the last script is still the startSdk
        // answer.
        assertEquals("window.sdk_ctr.startSdkCallFunc('1');", Host.lastJs());

        AppActivity.loginTapSdk();
        AppActivity.getUserRandkScore(0);
        // A signed-in player with no score is answered with 0,0.
        assertEquals(ALL + "0,0');", Host.lastJs());
        AppActivity.setRankScore(300, 0);
        // A lower later score does not replace 300, so the study board keeps the best score, at
        // rank 1.
        AppActivity.setRankScore(50, 0);
        AppActivity.getRankScore(0);
        assertEquals(STUDY + "300,1');", Host.lastJs());
        AppActivity.setRankScore(80, 1);
        AppActivity.getUserRandkScore(0);
        assertEquals(ALL + "80,1');", Host.lastJs());

        // Opening a board also submits the given score, so 400 and 500 become the new best values.
        AppActivity.openStudyRank(400);
        AppActivity.openAllRank(500);
        AppActivity.getRankScore(0);
        assertEquals(STUDY + "400,1');", Host.lastJs());
        AppActivity.getUserRandkScore(0);
        assertEquals(ALL + "500,1');", Host.lastJs());
        assertTrue(Host.logs("TapSdk").contains("TapTap leaderboard page opens: YOUR_TAPTAP_STUDY_LEADERBOARD_ID"));
        assertTrue(Host.logs("TapSdk").contains("TapTap leaderboard page opens: YOUR_TAPTAP_ALL_LEADERBOARD_ID"));

        // After destroy no leaderboard answer reaches JS, so the count of scripts stays the same.
        controller.pause().stop().destroy();
        int answers = Host.js().size();
        AppActivity.getRankScore(0);
        assertEquals(answers, Host.js().size());
    }
}
