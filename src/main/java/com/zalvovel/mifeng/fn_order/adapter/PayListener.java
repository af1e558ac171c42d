/*
 * Callback that receives the whole unpaid order when its pay button is tapped.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import com.zalvovel.mifeng.fn_order.m.OrderInfo;

public interface PayListener {
    public void toPayOrder(OrderInfo order);
}
