/*
 * Checks start-up routing and the main screen's tabs under Robolectric. One test turns the
 * first-setup flag off, builds the splash screen, advances the main looper two seconds, and reads
 * which activity it started. The other builds MainActivity and waits for five hot-goods rows. It
 * then clicks the discovery and fans buttons and checks, after each click, which fragment fills
 * the container, read through current().
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zalvovel.mifeng.fn_article.view.ArticleTravelListFragment;
import com.zalvovel.mifeng.fn_home.v.HomeFragment;
import com.zalvovel.mifeng.fn_main.view.GuideActivity;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_main.view.MemberFragment;
import com.zalvovel.mifeng.fn_main.view.SplashActivity;
import com.zalvovel.mifeng.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestSupport {

    @Test
    public void laterLaunchGoesStraightToMain() {
        SharedPrefs.setFirstSetup(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper work posted up to two seconds ahead, so anything the splash schedules
        // with a delay has run before the started intent is read; otherwise next can still be
        // null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeTabShowsHotGoodsAndTabsSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(current(main) instanceof HomeFragment);
        ListView hot = main.findViewById(R.id.listV_hot_product);
        // The hot list fills after the server reply arrives, so the test polls until the adapter
        // holds five rows instead of reading it at once.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);

        main.findViewById(R.id.radio_discovery).performClick();
        // Fragment transactions commit on the main looper, so idling lets the tab click take
        // effect before current() looks up the container.
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof ArticleTravelListFragment);
        main.findViewById(R.id.radio_fans).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof MemberFragment);
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
