/*
 * Pull-to-refresh listener for the home scroll view. It asks the fragment's process object to
 * clear its load flags and fetch banners, hot goods and grange recommendations again.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    HomeRefreshListener(HomeFragment homeFragment) {

        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 刷新数据
        if (fragment.mHomeFragmentProcess != null) {
            // This uses the same reset and three requests as the first load in onViewCreated.
            fragment.mHomeFragmentProcess.resetLoadFlags();
            fragment.mHomeFragmentProcess.requestBanners();
            fragment.mHomeFragmentProcess.requestGoodHots();
            fragment.mHomeFragmentProcess.requestGrangeRecommends();
        } else {
            // With no process object nothing is requested, so the pull indicator is closed here.
            // On the other path this listener never closes it.
            fragment.mPullRefreshScrollView.onRefreshComplete();
        }

    }

    final HomeFragment fragment;
}
