package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wzcsmsp.blhy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppActivity's own jobs, called as the game's scripts call them, after the host created it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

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
        assertEquals(R.mipmap.a, shadowOf(drawable).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_XY, splash.getScaleType());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals("gm", AppActivity.getChannelName());
    }
}
