/*
 * Carries the user, token, order id and prepaid amount for a check on whether an order can be
 * paid, with the phone type fixed to "android".
 */
package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 检测订单是否可支付的请求类
 */

public class CheckOrderCanPayRequest implements Serializable {
    public String uid;//用户ID
    public String token;//用户token
    public String order_id;//订单id号
    /**
     * A float, so an amount such as 0.1 is held only approximately.
     */
    public float total_price;//预付金额
    public String ostype;//手机类型
    public CheckOrderCanPayRequest(String uid, String token, String order_id, float total_price) {
        this.uid = uid;//用户ID
        this.token = token;//用户token
        this.order_id = order_id;//订单id号
        this.total_price = total_price;//预付金额
        ostype = "android";
    }
}
