/*
 * Holds the product name shown on the payment screen.
 */
package com.zalvovel.mifeng.fn_pay.m;

/**
 * 支付界面显示的商品信息
 */

public class PayOrderShowInfo {
    public String goodName;//商品名称
}
