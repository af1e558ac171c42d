/*
 * Callback contract that delivers a chosen coupon and dismisses the progress indicator.
 */
package com.zalvovel.mifeng.fn_pay.view;

import com.zalvovel.mifeng.fn_order.m.CouponsInfo;

public interface CouponView {
    void onCouponSelected(CouponsInfo coupon);
    void hideProgress();
}
