/*
 * Holds a user id, token and order id for one coupon request, and the constructor fills all three
 * public fields.
 */
package com.zalvovel.mifeng.fn_order.m;

import java.io.Serializable;

public class CouponsFromOrderIdRequest implements Serializable {
    public String uid;
    public String token;
    public String order_id;

    public CouponsFromOrderIdRequest( String uid, String token, String order_id) {
        this.uid = uid;
        this.token = token;
        this.order_id = order_id;
    }
}
