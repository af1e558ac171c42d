/*
 * One order in an order list: its id, a float total and its OrderGrangeInfo groups. The
 * constructor leaves post_time and pay_time null until they are set directly.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {
    public String order_id;
    public float total_price;
    public ArrayList<OrderGrangeInfo> info;
    public String post_time;
    public String pay_time;

    public OrderInfo(String order_id, float total_price, ArrayList<OrderGrangeInfo> info) {
        this.order_id = order_id;
        this.total_price = total_price;
        this.info = info;
    }

}
