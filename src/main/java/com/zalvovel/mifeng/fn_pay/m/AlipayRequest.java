/*
 * Holds the fee, description and subject strings for an Alipay payment request.
 */
package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 支付宝支付的请求类
 */

public class AlipayRequest implements Serializable {
    public String total_fee;//支付金额
    public String body;//支付描述
    public String subject;//支付主题
}
