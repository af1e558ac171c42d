/*
 * Pull-event listener for the home pull-to-refresh view that switches the top search layout
 * between VISIBLE and GONE according to the pull state. The pull direction is ignored.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

/**
 * The top search bar is visible only in the RESET state. Every other pull state hides it.
 */
class SearchBarPullListener implements PullToRefreshBase.OnPullEventListener {
    final HomeFragment fragment;

    SearchBarPullListener(HomeFragment homeFragment) {

        this.fragment = homeFragment;
    }

    @Override
    public void onPullEvent(
            PullToRefreshBase refreshView, State state, Mode direction) {
        // State is an enum, so equals matches only the RESET constant itself.
        if (state.equals(PullToRefreshBase.State.RESET)) {
            // The layout may not exist yet, so both branches skip a null view instead of throwing.
            if (fragment.layoutIndexTopSearch != null) {
                fragment.layoutIndexTopSearch.setVisibility(View.VISIBLE);
            }
        }else{
            if (fragment.layoutIndexTopSearch != null) {
                // GONE rather than INVISIBLE, so the bar also gives up its layout space while
                // pulling or refreshing.
                fragment.layoutIndexTopSearch.setVisibility(View.GONE);
            }
        }
    }
}
