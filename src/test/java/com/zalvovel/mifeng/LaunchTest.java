package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalvovel.mifeng.fn_main.view.GuideActivity;
import com.zalvovel.mifeng.fn_main.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchOpensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
