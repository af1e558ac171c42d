/*
 * Like the order-list outputs but without a title setter, and also carrying everything
 * ActivityToaster declares, so payment logic can drive one screen.
 */
package com.zalvovel.mifeng.fn_order.view;

import com.zalvovel.mifeng.base.ActivityToaster;

public interface OrderPaymentView extends ActivityToaster{

    public void showTab(int tab);

    public void showCount(int count);

    public void initOrderList();

    public void refreshOrderList();

    public void onRefreshComplete();

    public void goHome();
}
