/*
 * Checks, under Robolectric, the jobs AppActivity does for the game's scripts once it is launched.
 * These are the portrait splash image and its later removal, the game clock, channel flags read
 * from manifest metadata, the version name, the network type, opening links and a group page, and
 * the lifecycle calls handed to SDKWrapper. Each test launches a fresh activity through Host, then
 * calls AppActivity's static methods the way the scripts do and reads the activity, package
 * manager or logs that Robolectric shadows.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cocos.service.SDKWrapper;
import com.wzcsmsp.blhy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;

/** AppActivity's own jobs, called as the game's scripts call them, after the host created it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Takes the splash to be the first child of the content view. Returns null once the content
     * view is empty, which is how removal is detected.
     */
    private static ImageView splash(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() == 0 ? null : (ImageView) content.getChildAt(0);
    }

    @Test
    public void launchShowsSplashInPortraitAndReadsChannel() {
        AppActivity activity = Host.launch();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        ImageView splash = splash(activity);
        Drawable drawable = splash.getDrawable();
        // The shadow records which resource the drawable was built from, so this checks the image
        // source without comparing pixels.
        assertEquals(R.mipmap.a, shadowOf(drawable).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_XY, splash.getScaleType());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals("gm", AppActivity.getChannelName());
    }

    @Test
    public void hidingSplashHidesThenRemovesIt() throws InterruptedException {
        AppActivity activity = Host.launch();
        ImageView splash = splash(activity);

        // Hiding happens at once, but removal comes later from the main looper.
        AppActivity.setLaunchBgVisible(false);

        assertEquals(View.INVISIBLE, splash.getVisibility());
        // Polls up to 100 times, 20 ms apart, about two seconds in all. It idles the main looper
        // each round so that posted removal work actually runs.
        for (int i = 0; i < 100 && splash(activity) != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(splash(activity));
    }

    @Test
    public void gameClockCountsMillisecondsSinceBoot() {
        Host.launch();
        float start = AppActivity.getGameSysTime();
        // Robolectric's clock stands still until the looper is idled, so the value must equal
        // elapsedRealtime exactly.
        assertEquals(SystemClock.elapsedRealtime(), start, 0);

        // Advancing the looper by an hour moves SystemClock by 3600000 ms, which is the difference
        // the game clock must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        assertEquals(3600000f, AppActivity.getGameSysTime() - start, 0);
    }

    @Test
    public void channelFlagsFollowTheManifest() {
        AppActivity activity = Host.launch();
        assertEquals("1", AppActivity.getIsGM());
        assertEquals("1", AppActivity.getSdkType());
        assertEquals("1", AppActivity.getIsSdkLogin());

        // The flags are read from metadata on each call: changing CHANNEL_NAME after launch
        // changes both the name and getIsGM.
        Host.setChannel(activity, "other");

        assertEquals("other", AppActivity.getChannelName());
        assertEquals("0", AppActivity.getIsGM());
    }

    @Test
    public void versionIsTheManifestVersionName() {
        Host.launch();
        assertEquals("1.0.0", AppActivity.getVersionCode());
    }

    @Test
    public void networkStatusNamesWifiAndMobile() {
        AppActivity activity = Host.launch();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(type == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile", AppActivity.getNetworkStatus());
        }

        // With no active network the status is an empty string, not null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("", AppActivity.getNetworkStatus());
    }

    @Test
    public void openUrlStartsViewIntentAndSwallowsUnhandledOne() {
        AppActivity activity = Host.launch();
        AppActivity.openURL("https://example.org/game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/game", intent.getDataString());

        // From here startActivity throws when no activity resolves the intent. openURL must
        // swallow that, so nothing is started and the test does not fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppActivity.openURL("nothing-handles://this");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void qqGroupOpensOnlyWithQqInstalled() {
        AppActivity activity = Host.launch();
        // Without the package installed, openQqQun returns false and starts nothing.
        assertFalse(AppActivity.openQqQun(false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Installing the package by name in the shadow package manager is enough for openQqQun to
        // start its intent.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);

        assertTrue(AppActivity.openQqQun(false));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    @Test
    public void lifecycleIsHandedToSdkWrapper() {
        // setup() runs create, start and resume, which log init, onStart and onResume. The
        // remaining entries follow the controller calls in order.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onPause", "onStop", "onDestroy"), Host.logs(SDKWrapper.TAG));
    }
}
