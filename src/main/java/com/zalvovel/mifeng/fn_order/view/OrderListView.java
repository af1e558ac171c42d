/*
 * Calls an order-list screen exposes so list logic can set title, tab and count, rebuild or reload
 * rows, end refreshing, or leave.
 */
package com.zalvovel.mifeng.fn_order.view;

/**
 * Data 订单列表的界面输出
 */
public interface OrderListView {

    void showTitle(String tile);

    void showTab(int tab);

    void showCount(int count);

    void initOrderList();

    void refreshOrderList();

    void onRefreshComplete();

    void goHome();
}
