/*
 * Groups an order's OrderGoodInfo products under one gid and hotel name.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGrangeInfo implements Serializable {
    public String gid;
    public String hotel_name;

    public ArrayList<OrderGoodInfo> product;
}
