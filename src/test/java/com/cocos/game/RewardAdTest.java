/*
 * Checks what playRewardAd sends to JS under each channel and ad outcome. Ad readiness survives
 * for the process, so name order makes the "not ready" case run before any startSdk loads the
 * placement.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Rewarded ads. The placement stays loaded for the process: the test before startSdk runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RewardAdTest {
    private static String reward(String value) {
        return "window.sdk_ctr.onRewardCallFunc('" + value + "');";
    }

    @Test
    public void a_gmBeforeStartSdkHasNoAdReady() {
        Host.launch();
        AppActivity.playRewardAd();
        // Before startSdk the placement is not loaded, so the answer is notAdReady.
        assertEquals(Collections.singletonList(reward("notAdReady")), Host.js());
    }

    @Test
    public void b_otherChannelRewardsWithoutAd() {
        AppActivity activity = Host.launch();
        Host.setChannel(activity, "other");
        AppActivity.playRewardAd();
        // Another channel rewards at once and never touches the ad SDK, so no ad log appears.
        assertEquals(Collections.singletonList(reward("1")), Host.js());
        assertTrue(Host.logs("ATRewardVideoAd").isEmpty());
    }

    @Test
    public void c_gmAdRewardsOnlyWhenWatchedToEnd() {
        Host.launch();
        AppActivity.startSdk();
        // Index 0 of the scripts is the startSdk answer, hence subList(1, 4). A full view gives 1,
        // closing early gives 0, and a failed show gives fail.
        AppActivity.playRewardAd();
        // Sets the outcome of the next show only.
        ATRewardVideoAutoAd.setNextShow(ATRewardVideoAutoAd.Show.CLOSED_EARLY);
        AppActivity.playRewardAd();
        ATRewardVideoAutoAd.setNextShow(ATRewardVideoAutoAd.Show.FAILED);
        AppActivity.playRewardAd();

        assertEquals(Arrays.asList(reward("1"), reward("0"), reward("fail")), Host.js().subList(1, 4));
    }
}
