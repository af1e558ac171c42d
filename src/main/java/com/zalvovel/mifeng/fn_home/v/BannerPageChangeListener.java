/*
 * Keeps the fragment's shared banner index and the indicator dots in step with the page the user
 * lands on. The dots array comes from HomeFragment.setBannerCircleViewGroup, and a new listener
 * replaces this one each time the dots are rebuilt.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalvovel.mifeng.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    final ImageView[] circleImageViews;

    BannerPageChangeListener(HomeFragment homeFragment, ImageView[] imageViews) {

        this.fragment = homeFragment;
        circleImageViews = imageViews;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.mHomeFragmentProcess != null && fragment.mBannerImgLen > 0) {
            try {
                // Folds the position into the banner range, so position 5 with 3 banners gives 2,
                // and the next auto-scroll tick goes on from there. Any exception here is
                // swallowed, and the dots are still updated.
                fragment.mBannerCurrentItem = position % fragment.mBannerImgLen;
                fragment.mPosterPager.setCurrentItem(fragment.mBannerCurrentItem);
            } catch (Exception e) {
            }

            // The selected position's dot turns yellow and every other dot turns white. The bounds
            // and null checks skip dots that were never created, as when there is a single banner.
            for (int i = 0; i < fragment.mBannerImgLen; i++) {
                if (position < circleImageViews.length
                        && circleImageViews[position] != null) {
                    circleImageViews[position].setBackgroundResource(R.drawable.circle_yellow);
                }
                if (position != i) {
                    if (i < circleImageViews.length && circleImageViews[i] != null) {
                        circleImageViews[i].setBackgroundResource(R.drawable.circle_white);
                    }

                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
