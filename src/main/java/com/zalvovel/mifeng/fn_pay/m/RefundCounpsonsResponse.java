package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 申请退款的返回值类
 */

public class RefundCounpsonsResponse implements Serializable {
}
