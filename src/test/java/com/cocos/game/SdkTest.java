/*
 * Checks what startSdk and loginTapSdk set in motion and what they send back to JS. These are the
 * review tracker's init log, the preloaded rewarded ad, the SDK options, the registered rank
 * callback, the sign-in answers with the user info string, and the review and community pages.
 * Name order makes the review test meet an SDK that has not been started.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.taptap.sdk.common.services.OpenLogService;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * SDK start, sign-in, review and community. The SDKs keep their state for the process, as in the
 * app: the review test runs first, before any startSdk, and sign-in before any other.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SdkTest {
    private static final String REVIEW_OPENS = "TapTap review page opens";

    @Test
    public void a_reviewOpensOnlyOnceSdkStarted() {
        Host.launch();
        // Before startSdk the review call opens no page.
        AppActivity.goTapOpenReview();
        assertFalse(Host.logs("TapSdk").contains(REVIEW_OPENS));

        AppActivity.startSdk();
        AppActivity.goTapOpenReview();
        assertTrue(Host.logs("TapSdk").contains(REVIEW_OPENS));
    }

    @Test
    public void b_startSdkStartsTapTapAdsAndRank() throws InterruptedException {
        Host.launch();
        AppActivity.startSdk();

        // The review tracker's init log is written from a background thread, so it is polled for.
        Host.awaitLog(OpenLogService.TAG, "TapReview 4.9.4 init {args={\"func_name\":\"init\"}}");
        assertTrue(ATRewardVideoAutoAd.isAdReady("YOUR_TOPON_PLACEMENT_ID"));
        assertTrue(Host.js().contains("window.sdk_ctr.startSdkCallFunc('1');"));
        // the data collection settings reach the options the SDK is started with
        assertTrue(TapTapSdk.INSTANCE.getOptions().getDisableReflectionOAID());
        // the rank callback is registered: with no player signed in it logs the board's error
        AppActivity.getRankScore(0);
        assertTrue(Host.logs(AppActivity.TAG).contains("排行榜错误 401: no signed-in player"));
    }

    @Test
    public void c_signInReportsComplianceAndUserInfo() throws Exception {
        Host.launch();
        AppActivity.startSdk();
        // Only the next login fails. Both the failed login and the following successful one send
        // 9999, as the subList check shows.
        TapTapLogin.failNextLogin(true);
        AppActivity.loginTapSdk();
        TapTapLogin.failNextLogin(false);
        AppActivity.loginTapSdk();
        assertEquals(Collections.nCopies(2, "window.sdk_ctr.loginTapSdkCallFunc('9999');"), Host.js().subList(1, 3));

        AppActivity.loginTapSdk();
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        // The fields are joined by '*' in this order: client id, union id, avatar, access token,
        // name, open id.
        String userInfo = "window.sdk_ctr.setNUserInfo('YOUR_TAPTAP_CLIENT_ID*" + account.getUnionId() + "*" + account.getAvatar()
                + "*" + account.getAccessToken() + "*" + account.getName() + "*" + account.getOpenId() + "');";
        assertTrue(Host.js().contains("window.sdk_ctr.loginTapSdkCallFunc('500');"));
        assertEquals(userInfo, Host.lastJs());

        // A further login keeps the same account object and sends the same user info again.
        AppActivity.loginTapSdk();
        assertSame(account, TapTapLogin.getCurrentTapAccount());
        assertEquals(userInfo, Host.lastJs());
    }

    @Test
    public void d_communityPageOpens() {
        Host.launch();
        AppActivity.goTapCommunity();
        assertTrue(Host.logs("TapSdk").contains("TapTap community page opens"));
    }
}
