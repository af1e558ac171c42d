/*
 * Request for a page of orders: user id, token, an int status, page size and page number.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

public class OrderListPaidRequest implements Serializable {
    public String uid;
    public String token;
    public int status;
    public int page_size;
    public int page;

}
