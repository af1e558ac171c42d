/*
 * Calls a paid-order list screen exposes to toggle its data and empty views, redraw, react to user
 * failure, end refresh and set its title.
 */
package com.zalvovel.mifeng.fn_order.view;

import com.zalvovel.mifeng.base.ActivityToaster;

public interface PaidOrderListView extends ActivityToaster {
    void setHasDataViewVisibility(int visibility);
    void setHasNoDataViewVisibility(int visibility);
    void setListViewDataChange();
    void setUserFailAction();
    void setViewRefreshComplete();
    void setTitleView(int contentId);
}
