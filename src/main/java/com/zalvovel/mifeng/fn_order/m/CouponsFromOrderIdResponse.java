/*
 * Serializable holder for one goods entry with its stay times, ticket list and price text. It has
 * the same fields as CouponsGoodInfo.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsFromOrderIdResponse implements Serializable {
    public String gid;
    public String img_url;
    public String opid;
    public String ptype;
    public String pid;
    public String pname;
    public long check_in;
    public long check_out;
    public ArrayList<CouponsInfo> tickets;
    public long expected_time;
    /**
     * The total is kept as text here, while the order classes keep their totals as floats.
     */
    public String total_price;
    /**
     * 剩余有效期
     */
    public long expires_time;
}
