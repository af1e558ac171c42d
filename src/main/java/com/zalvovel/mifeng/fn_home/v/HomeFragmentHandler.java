/*
 * Routes posted messages onto a HomeFragment. It holds the fragment only weakly, so queued
 * messages do not keep a discarded fragment reachable. The no-argument Handler constructor binds
 * it to the Looper of the thread that creates it, so the fragment methods run on that thread.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class HomeFragmentHandler extends Handler {

    /**
     * Becomes empty once the fragment is garbage-collected, so it is read afresh for every
     * message.
     */
    WeakReference<HomeFragment> fragmentRef;

    HomeFragmentHandler(HomeFragment homeFragment) {
        this.fragmentRef = new WeakReference<>(homeFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeFragment homeFragment = fragmentRef.get();
        // A message that arrives after the fragment is gone is dropped without any action.
        if (homeFragment != null) {
            // MSG_KEEP_SILENT and MSG_BREAK_SILENT stop and start auto-scroll; the MSG_SET_* codes
            // refresh the banner, hot goods and grange recommendations; other codes are ignored.
            switch (msg.what) {
                case HomeFragment.MSG_KEEP_SILENT:
                    homeFragment.stopAutoScroll();
                    break;
                case HomeFragment.MSG_BREAK_SILENT:
                    homeFragment.startAutoScroll();
                    break;
                case HomeFragment.MSG_SET_BANNER_VIEW://处理轮播图
                    homeFragment.setBannerChangeView();
                    break;
                case HomeFragment.MSG_SET_GOODS_HOT_VIEW:
                    homeFragment.setGoodsHotView();
                    break;
                case HomeFragment.MSG_SET_GRANGE_RECOMMEND_VIEW:
                    homeFragment.setSetGrangeRecommendView();
                    break;
                default:
                    break;
            }
        }
    }
}
