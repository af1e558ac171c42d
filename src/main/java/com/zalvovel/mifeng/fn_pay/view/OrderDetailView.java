/*
 * Callbacks that push order-detail fields into a view, mostly as preformatted strings plus one
 * integer count, and signal when a refresh has finished.
 */
package com.zalvovel.mifeng.fn_pay.view;

public interface OrderDetailView {
    void setViewHotelUnitPrice(String str);
    void setViewOrderContextDes(String str);
    void setViewOrderName(String str);
    void setViewBreakfast(String str);
    void setViewBookHotelCount(int count);
    void setViewOrderNotice(String str);
    void setViewOrderTotalPrices(String str);
    void onRefreshComplete();
}
