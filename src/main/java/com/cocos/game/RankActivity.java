/*
 * Connects the game's leaderboard calls to TapTap. Scores go to one of two boards, and each
 * board's current-player result comes back through one shared callback that runs a JS function on
 * the game thread. getRankActivity creates a single instance on first use. initRank must run
 * first: it stores the activity that openStudyRank needs and registers the callback. desCallBack
 * removes the callback, and after that loaded scores no longer reach JS. Scores arrive as floats
 * and are cut to whole numbers before they are submitted.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.taptap.sdk.leaderboard.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.data.response.common.Leaderboard;
import com.taptap.sdk.leaderboard.data.response.common.Score;

import java.util.Locale;

/**
 * 排行榜管理: the study rank and the national ("all") rank on TapTap leaderboards.
 */
public class RankActivity {
    private static final String STUDY_RANK_ID = "YOUR_TAPTAP_STUDY_LEADERBOARD_ID";
    private static final String ALL_RANK_ID = "YOUR_TAPTAP_ALL_LEADERBOARD_ID";
    /**
     * Created by the first getRankActivity call and shared by every later caller.
     */
    private static RankActivity rankActivity;
    /**
     * Null until initRank sets it; only openStudyRank reads it.
     */
    private Activity activity;

    // Sends '<score>,<rank>' to the JS function of the board that answered; no score gives '0,0'.
    private final TapTapLeaderboardCallback callback = new TapTapLeaderboardCallback() {
        @Override
        public void onLeaderboardResult(Leaderboard leaderboard) {
            // Any board id other than STUDY_RANK_ID is answered through getUserRandkScoreCallFunc.
            String func = STUDY_RANK_ID.equals(leaderboard.getId()) ? "getRankScoreCallFunc" : "getUserRandkScoreCallFunc";
            Score score = leaderboard.getScore();
            String value = score == null ? "0,0" : score.getScore() + "," + score.getRank();
            // The script is posted to the game thread rather than run on the thread that delivered
            // the leaderboard result.
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.%s('%s');", func, value));
                }
            });
        }

        @Override
        public void onLeaderboardError(int code, String message) {
            Log.e(AppActivity.TAG, "排行榜错误 " + code + ": " + message);
        }
    };

    public static RankActivity getRankActivity() {
        if (rankActivity == null) {
            rankActivity = new RankActivity();
        }
        return rankActivity;
    }

    public void initRank(Activity activity) {
        this.activity = activity;
        TapTapLeaderboard.registerLeaderboardCallback(callback);
    }

    // tableId 0: the study rank, 1: the national rank
    public void setRankScore(float studytime, float tableId) {
        // Only tableId 0 selects the study board; 1 and any other value go to ALL_RANK_ID. The
        // cast drops the fraction, so 299.9 is submitted as 299.
        TapTapLeaderboard.submitScore(tableId == 0 ? STUDY_RANK_ID : ALL_RANK_ID, (long) studytime);
    }

    public void openStudyRank(float studytime) {
        TapTapLeaderboard.submitScore(STUDY_RANK_ID, (long) studytime);
        // The score is submitted before the page opens, so the page and later loads report the new
        // value.
        TapTapLeaderboard.openLeaderboard(activity, STUDY_RANK_ID);
    }

    public void openAllRank(Activity activity, float studytime) {
        TapTapLeaderboard.submitScore(ALL_RANK_ID, (long) studytime);
        TapTapLeaderboard.openLeaderboard(activity, ALL_RANK_ID);
    }

    public void getRankScore(float studytime) {
        TapTapLeaderboard.loadCurrentPlayerScore(STUDY_RANK_ID);
    }

    public void getUserRandkScore(float studytime) {
        TapTapLeaderboard.loadCurrentPlayerScore(ALL_RANK_ID);
    }

    public void desCallBack() {
        TapTapLeaderboard.unregisterLeaderboardCallback(callback);
    }
}
