/*
 * Serializable line item of an order. It holds product ids, type, name, count, stay times, image
 * and a float price.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

/**
 * 订单包含的商品信息
 */
public class OrderGoodInfo implements Serializable {
    public String opid;
    public String pid;
    public String ptype;
    public String pname;
    public int count;
    public long check_in;
    public long check_out;
    public long expected_time;
   public String img_url;

    public float price;
}
