/*
 * Runs one auto-scroll step for each message with what 0 and schedules the next, holding the pager
 * only through a weak reference so pending messages don't keep it alive.
 */
package com.zalvovel.mifeng.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler {

  private final WeakReference<AutoScrollViewPager> pagerRef;

  public AutoScrollHandler(AutoScrollViewPager pager) {
    pagerRef = new WeakReference<>(pager);
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        AutoScrollViewPager pager = pagerRef.get();
        if (pager != null) {
          // Scrolls at the auto-scroll speed, then restores the swipe speed for drags; the next
          // step waits interval plus that scroll's duration.
          pager.scroller.setScaleFactor(pager.autoScrollFactor);
          pager.scrollOnce();
          pager.scroller.setScaleFactor(pager.swipeScrollFactor);
          pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
        }
      default:
        break;
    }
  }
}
