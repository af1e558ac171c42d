/*
 * One page of coupons: the total count plus that page's CouponsGoodInfo entries.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsListResponse implements Serializable {
    public int total;
    public ArrayList<CouponsGoodInfo> content;
}
