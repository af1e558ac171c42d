/*
 * Handles taps on the guide's next button: it pages forward, or leaves the guide from the last
 * page (with 3 pages, a tap on page 2 calls goToMain).
 */
package com.zalvovel.mifeng.fn_main.view;

import android.view.View;

class GuideNextClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.viewPager.getCurrentItem();
        if (position == activity.pageViews.size() - 1) {
            activity.goToMain();
        } else {
            activity.viewPager.setCurrentItem(position + 1, true);
        }
    }
}
