/*
 * Serializable record of one goods item and the coupon tickets issued for it. CouponsListResponse
 * carries a page of these.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消费劵
 */
public class CouponsGoodInfo implements Serializable {
    public String gid;
    public String img_url;
    public String opid;
    public String ptype;
    public String pid;
    public String pname;
    public long check_in;
    public long check_out;
    /**
     * Each ticket is a CouponsInfo with its own code, status and price.
     */
    public ArrayList<CouponsInfo> tickets;
    public long expected_time;
    public String total_price;
    /**
     * 剩余有效期
     */
    public long expires_time;
}
