/*
 * Callback contract through which a presenter hands one integer booking count to a view.
 */
package com.zalvovel.mifeng.fn_pay.view;

public interface BookCountView {
    void setBookHotelCount(int count);
}
