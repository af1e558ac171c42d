/*
 * Names one order for a details request by user id, token and order id, all three set by the
 * constructor.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

public class OrderPaidDetailsRequest implements Serializable {
    public String uid;
    public String token;
    public String order_id;

    public OrderPaidDetailsRequest(String uid, String token, String order_id) {
        this.uid = uid;
        this.token = token;
        this.order_id = order_id;
    }
}
