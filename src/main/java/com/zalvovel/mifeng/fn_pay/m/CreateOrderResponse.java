/*
 * Holds the order id and total price returned when an order is created, both set through the
 * constructor.
 */
package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 创建订单后返回的类
 */

public class CreateOrderResponse implements Serializable {
    public String order_id;
    public float total_price;
    public CreateOrderResponse( String order_id, float total_price) {
        this.order_id = order_id;
        this.total_price = total_price;
    }
}
