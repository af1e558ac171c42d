/*
 * Request for a page of coupons: user id, token, page size and page number.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

public class CouponsListRequest implements Serializable {
    public String uid;
    public String token;
    public int page_size;
    public int page;
}
