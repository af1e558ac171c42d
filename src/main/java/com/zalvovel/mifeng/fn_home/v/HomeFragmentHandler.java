package com.zalvovel.mifeng.fn_home.v;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs home-screen UI updates on the thread whose Looper this Handler uses.
 */
class HomeFragmentHandler extends Handler {

    WeakReference<HomeFragment> fragmentRef;
    final HomeFragment fragment;

    HomeFragmentHandler(HomeFragment fragment, HomeFragment homeFragment) {
        this.fragment = fragment;
        this.fragmentRef = new WeakReference<>(homeFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped once the weakly held fragment has been collected.
        HomeFragment homeFragment = fragmentRef.get();
        if (homeFragment != null) {
            // 1001 and 1002 stop and start auto-scroll; 2001 to 2003 refresh the banner, hot goods
            // and grange recommendations; other codes are ignored.
            switch (msg.what) {
                case 1001:
                    fragment.stopAutoScroll();
                    break;
                case 1002:
                    fragment.startAutoScroll();
                    break;
                case 2001://处理轮播图
                    fragment.setBannerChangeView();
                    break;
                case 2002:
                    fragment.setGoodsHotView();
                    break;
                case 2003:
                    fragment.setSetGrangeRecommendView();
                    break;
                default:
                    break;
            }
        }
    }
}
