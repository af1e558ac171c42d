/*
 * Callback through which a paid-order row reports which order's coupons should be shown.
 */
package com.zalvovel.mifeng.fn_order.adapter;

public interface CouponListener {
    public void lookCounponsDetails(String orderId);
}
