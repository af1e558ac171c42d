/*
 * Walks the app's start-up chain one screen at a time. Each loop turn idles three seconds of
 * main-looper time and takes the activity the current screen started. It builds that activity from
 * the intent and clicks through any guide pager on it, stopping when a screen starts nothing. The
 * last screen then gets fifty rounds of looper idling with short real sleeps before its text is
 * printed depth-first and its decor view is drawn to a PNG.
 */
package com.zalvovel.mifeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.fn_main.view.SplashActivity;
import com.zalvovel.mifeng.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the backend stand-in, launches SplashActivity, follows the
 * screens it opens (the guide on a first run) to MainActivity, prints the screen's visible texts
 * and writes target/main-screen.png. Left out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        // Set before any screen is built, so code reading the mifeng.server property sees this
        // server's address.
        System.setProperty("mifeng.server", server.base());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = nextScreen(screen)) != null) {
            System.out.println("-> " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(screenClass(next), next).setup().get();
            tapThrough(screen);
        }
        // Fifty rounds of 100 ms looper time and 20 ms real sleep: 5 s of looper time and at least
        // 1 s of wall time. Work finished on other threads can post its results, which then run.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels in the bitmap, which PNG compression
        // at quality 100 writes out.
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static Intent nextScreen(Activity screen) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    /** The guide pages forward on each tap of a page and leaves on the last one. */
    private static void tapThrough(Activity screen) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager_guide);
        // One click per adapter page; on screens without a guide pager the null check ends the
        // loop at once.
        for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
            ShadowLooper.idleMainLooper();
            pager.getChildAt(0).performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) throws ClassNotFoundException {
        // getNextStartedActivity only records activity starts, so the named class is taken to be
        // an Activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children, so only text a user could
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
