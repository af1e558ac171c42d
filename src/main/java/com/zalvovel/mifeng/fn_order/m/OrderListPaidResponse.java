/*
 * One page of orders: the total count and its OrderInfo entries, typed as a plain List.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.List;

public class OrderListPaidResponse implements Serializable {
    public int total;
    public List<OrderInfo> content;
}
