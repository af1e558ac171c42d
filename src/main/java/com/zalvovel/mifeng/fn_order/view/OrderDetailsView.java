/*
 * Contract with the same calls as OrderDetailsCallback: text setters for price, buyer, phone,
 * order number, time and paid total, plus home, refresh-end and reload hooks.
 */
package com.zalvovel.mifeng.fn_order.view;

public interface OrderDetailsView {

    public void setTotalPrice(String totalPrice);

    public void setUserName(String userName);

    public void setTel(String tel);

    public void setOrderId(String orderId);

    public void setOrderTime(String orderTime);

    public void setGrandTotal(String grandTotal);

    public void goHome();

    public void onRefreshComplete();

    public void refreshOrderList();

}
