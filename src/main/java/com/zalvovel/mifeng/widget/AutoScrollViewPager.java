/*
 * Replaces ViewPager's private scroller with a ScaledScroller and moves forward one page at a
 * time, wrapping around at the end, when its AutoScrollHandler fires.
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 自动翻页的 ViewPager：AutoScrollHandler 每隔 interval 翻一页
 */
public class AutoScrollViewPager extends ViewPager {
    ScaledScroller scroller;
    double autoScrollFactor = 1.0;
    double swipeScrollFactor = 1.0;
    long interval = 3000;
    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScaledScroller(context, new DecelerateInterpolator());
        // mScroller is replaced by reflection; if that fails, the stack trace is printed and the
        // pager keeps its default scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            // For example, with 3 pages and page 2 shown, the pager moves to page 0; with 0 or 1
            // page nothing moves.
            setCurrentItem((getCurrentItem() + 1) % count, true);
        }
    }

    void sendScrollMessage(long delayMillis) {
        // Pending what-0 messages are removed first, so at most one scroll is scheduled at a time.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }
}
