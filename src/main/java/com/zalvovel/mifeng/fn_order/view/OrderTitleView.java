/*
 * Lets a presenter set the title text for paid and unpaid order views.
 */
package com.zalvovel.mifeng.fn_order.view;

public interface OrderTitleView {

    public void setPaidOrdetTitle(String text);

    public void setUnPaidOrderTitle(String text);

}
