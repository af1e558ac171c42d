package com.zalvovel.mifeng.fn_home.v;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs home-screen UI updates on the thread whose Looper this Handler uses.
 */
class HomeFragmentHandler extends Handler {

    WeakReference<HomeFragment> fragmentRef;

    HomeFragmentHandler(HomeFragment homeFragment) {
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
                    homeFragment.stopAutoScroll();
                    break;
                case 1002:
                    homeFragment.startAutoScroll();
                    break;
                case 2001://处理轮播图
                    homeFragment.setBannerChangeView();
                    break;
                case 2002:
                    homeFragment.setGoodsHotView();
                    break;
                case 2003:
                    homeFragment.setSetGrangeRecommendView();
                    break;
                default:
                    break;
            }
        }
    }
}
