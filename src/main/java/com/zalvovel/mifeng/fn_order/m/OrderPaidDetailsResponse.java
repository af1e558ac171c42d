/*
 * Details of one order: contact, mobile, notify URL, total, times and id. It uses the same
 * OrderGrangeInfo grouping as OrderInfo.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPaidDetailsResponse implements Serializable {
    public String contact;
    public String mobile;
    public String notify_url;

    public float total_price;
    public String post_time;
    public String order_id;
    public String pay_time;

    public ArrayList<OrderGrangeInfo> info;


}
