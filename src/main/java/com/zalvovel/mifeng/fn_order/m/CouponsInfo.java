/*
 * Single coupon record. It is Serializable so that a changed coupon can come back through an
 * Intent extra.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

public class CouponsInfo implements Serializable {
    /**
     * 消费劵
     */
    public String tid;
    public String code;
    /**
     * 状态
     */
    public String status;
    public float price;

}
