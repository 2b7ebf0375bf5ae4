/*
 * Checks that LoginHelper knows no player before sign-in. After AppActivity starts the SDK and
 * signs in, it treats a player as self when either the open id or the union id matches the current
 * TapTap account.
 */
package com.cocos.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.profile.internal.utils.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginHelper through the LoginService that ServiceManagerComponent registers. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    @Test
    public void playerIsKnownOnlyAfterSignIn() throws Exception {
        Host.launch();
        LoginHelper helper = LoginHelper.INSTANCE;
        assertFalse(helper.isLogin());
        assertFalse(helper.isPlayerSelf("open", "union"));

        AppActivity.startSdk();
        AppActivity.loginTapSdk();
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();

        assertTrue(helper.isLogin());
        // One matching id is enough, even when the other argument is empty.
        assertTrue(helper.isPlayerSelf(account.getOpenId(), ""));
        assertTrue(helper.isPlayerSelf("", account.getUnionId()));
        assertFalse(helper.isPlayerSelf("other", "other"));
        // Two empty ids never match.
        assertFalse(helper.isPlayerSelf("", ""));
    }
}
