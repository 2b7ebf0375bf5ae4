// Stand-in for the TopOn (AnyThink) rewarded-video ad: it logs the scenario entered.
package com.anythink.rewardvideo.api;

import android.util.Log;

public class ATRewardVideoAd {
    public static void entryAdScenario(String placementId, String scenario) {
        Log.d("ATRewardVideoAd", "entry scenario '" + scenario + "' of " + placementId);
    }
}
