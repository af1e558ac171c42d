/*
 * Page-change listener for the home grange-recommendation pager. It copies the selected page into
 * the fragment's current-item field and recolors the indicator dots. It reads the fragment's
 * process object and page count, so it does nothing until the process exists and at least one page
 * is known.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalvovel.mifeng.R;

class GrangeRecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    final ImageView[] circleImageViews;

    GrangeRecommendPageChangeListener(HomeFragment homeFragment, ImageView[] imageViews) {

        this.fragment = homeFragment;
        circleImageViews = imageViews;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.mHomeFragmentProcess != null && fragment.mGrangeRecommendViewLen > 0) {
            try {
                // This keeps mGrangeRecommendViewCurrentItem in step with the page the user swiped
                // to.
                fragment.mGrangeRecommendViewCurrentItem = position % fragment.mGrangeRecommendViewLen;
                fragment.mViewPagerGrangeRecommend.setCurrentItem(fragment.mGrangeRecommendViewCurrentItem);
            } catch (Exception e) {
            }

            // The selected dot turns blue and the others gray. The length checks skip a page index
            // that has no matching dot.
            for (int i = 0; i < fragment.mGrangeRecommendViewLen; i++) {
                // 少于2页时没有创建小圆点，数组里是null
                if (position < circleImageViews.length && circleImageViews[position] != null) {
                    circleImageViews[position].setBackgroundResource(R.drawable.circle_blue);
                }
                // Every other index below the page count turns gray. With 3 pages and position 1,
                // dots 0 and 2 go gray and dot 1 stays blue.
                if (position != i) {
                    if (i < circleImageViews.length && circleImageViews[i] != null) {
                        circleImageViews[i].setBackgroundResource(R.drawable.circle_gray);
                    }

                }
            }
        }
    }

    /**
     * Scroll progress and scroll-state changes are not used.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
