/*
 * Moves the home banner pager forward one page per tick and wraps from the last page back to the
 * first. It then posts itself again through startAutoScroll, so ticks repeat at the fragment's
 * interval. With fewer than two banners it returns before posting again, and the chain stops until
 * startAutoScroll is called again.
 */
package com.zalvovel.mifeng.fn_home.v;

class BannerAutoScrollRunnable implements Runnable {
    BannerAutoScrollRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        if (fragment.mHomeFragmentProcess != null) {
            if (fragment.mBannerImgLen < 2) {
                return;
            }
            if (fragment.mBannerImgLen > 0) {
                // The first tick after creation shows page 0 instead of moving forward. With 3
                // banners the ticks give 0, 1, 2, 0, 1 and so on.
                if (fragment.isBannerIsFirstPager) {
                    fragment.mBannerCurrentItem = 0;
                    fragment.isBannerIsFirstPager = false;
                } else {
                    if (fragment.mBannerCurrentItem == fragment.mBannerImgLen - 1) {
                        fragment.mBannerCurrentItem = 0;
                    } else {
                        fragment.mBannerCurrentItem++;
                    }

                }

                if (fragment.mBannerCurrentItem >= fragment.mBannerImgLen) {
                    fragment.mBannerCurrentItem = 0;
                }

                fragment.mPosterPager.setCurrentItem(fragment.mBannerCurrentItem);
            }

            fragment.startAutoScroll();
        }
    }

    final HomeFragment fragment;
}
