/*
 * Sets the banner pager's height to a 640:400 ratio of its measured width, and runs once the pager
 * has been laid out.
 */
package com.zalvovel.mifeng.fn_home.v;

class BannerHeightRunnable implements Runnable {
    final HomeFragment fragment;

    BannerHeightRunnable(HomeFragment homeFragment) {

        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        // 根据宽度按640:400的比例计算高
        int height = fragment.mPosterPager.getWidth() * 400/ 640;
        // A width of 1080 gives 1080 * 400 / 640 = 675. A width of 0 before layout is skipped, so
        // the height is never set to 0.
        if (height > 0 ) {
            fragment.mHomeBannerPagerPara.height = height;
            fragment.mPosterPager.setLayoutParams(fragment.mHomeBannerPagerPara);
        }

    }
}
