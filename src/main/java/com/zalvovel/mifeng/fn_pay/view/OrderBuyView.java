/*
 * Callbacks OrdinaryGoodBuyActivity implements to hide its progress dialog and open payment for an
 * order.
 */
package com.zalvovel.mifeng.fn_pay.view;

import com.zalvovel.mifeng.fn_order.m.OrderInfo;

public interface OrderBuyView {
    void setProgressHide();
    void goToPayPager(OrderInfo orderInfo);
}
