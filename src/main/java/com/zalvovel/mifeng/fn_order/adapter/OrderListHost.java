/*
 * Read-only view of the enclosing order that goods click handlers query when tapped.
 */
package com.zalvovel.mifeng.fn_order.adapter;

public interface OrderListHost {
    //外层订单的订单号和付款状态，供OrderGoodAdapter的点击事件使用
    public String getOrderId();
    public int getPayState();

    //所在模块页面的名字
    public String getPageName();
}
