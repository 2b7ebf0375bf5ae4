// Stand-in for the TopOn (AnyThink) auto-loading rewarded video (an ad service, not rebuilt here):
// each placement loads at once once ATSDK.init ran, and an ad plays at once to its end. Only a
// test's own call to setNextShow makes the next ad fail or be closed before its end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public class ATRewardVideoAutoAd {
    public enum Show { TO_END, CLOSED_EARLY, FAILED }

    private static final Set<String> loaded = new HashSet<>();
    private static Show nextShow = Show.TO_END;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            if (ATSDK.isInitialized()) {
                loaded.add(placementId);
                listener.onRewardVideoAutoLoaded(placementId);
            } else {
                listener.onRewardVideoAutoLoadFail(placementId, new AdError());
            }
        }
    }

    public static boolean isAdReady(String placementId) {
        return loaded.contains(placementId);
    }

    public static void setNextShow(Show show) {
        nextShow = show;
    }

    /**
     * Here every listener call fires before show returns, and the activity and scenario go unused;
     * the SDK shows the ad over the activity and reports events as it plays.
     */
    public static void show(Activity activity, String placementId, String scenario, ATRewardVideoAutoEventListener listener) {
        Show show = nextShow;
        nextShow = Show.TO_END;
        ATAdInfo adInfo = new ATAdInfo();
        if (show == Show.FAILED) {
            listener.onRewardedVideoAdPlayFailed(new AdError(), adInfo);
            return;
        }
        listener.onRewardedVideoAdPlayStart(adInfo);
        if (show == Show.TO_END) {
            listener.onRewardedVideoAdPlayEnd(adInfo);
            listener.onReward(adInfo);
        }
        listener.onRewardedVideoAdClosed(adInfo);
    }
}
