/*
 * Follows app start-up from the splash through the guide pages to the main screen, and the double
 * back press that leaves main. It does not extend AppTestSupport, so no server is started and the
 * screens are driven only by the looper, clicks and touch events. idleMainLooper advances time to
 * fire the splash delay and the page changes.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalvovel.mifeng.fn_main.view.GuideActivity;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_main.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchOpensTheGuideWhichLeavesForMainOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of idle time passes the splash delay, after which the guide is started on a
        // first launch.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        View dots = guide.findViewById(R.id.viewGroup);
        // The dot row must be laid out and must end inside the pager.
        assertTrue(dots.getHeight() > 0 && dots.getBottom() <= pager.getBottom());
        // Each click on the current page moves one page on, so two clicks reach page 2, the last,
        // without leaving.
        for (int i = 0; i < 2; i++) {
            pager.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, pager.getCurrentItem());
        assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
        // Two clicks on the last page start MainActivity only once, so the next poll finds
        // nothing.
        pager.getChildAt(0).performClick();
        pager.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(guide).getNextStartedActivity());

        // A swipe left on the last page leaves too.
        GuideActivity swiped = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager lastPage = swiped.findViewById(R.id.viewpager_guide);
        lastPage.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // A touch down at x 250 followed by moves to 200 and 100 at a fixed y drags leftwards past
        // the last page.
        long t = SystemClock.uptimeMillis();
        for (float[] move : new float[][] {{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 100}}) {
            lastPage.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) move[0], move[1], 200, 0));
        }
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(swiped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // The splash is destroyed before its delay ends, so the delayed start must not happen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backTwiceOnMainGoesToTheHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The task is set to hold one activity, the case in which back leaves the app for the home
        // screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        Shadows.shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The first back press starts nothing, and the second starts the home screen intent.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Intent.CATEGORY_HOME, Shadows.shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
    }
}
