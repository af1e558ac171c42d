/*
 * Holds the result code, message and server callback URL returned by a payability check.
 */
package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 检测订单是否可支付的返回值类
 */

public class CheckOrderCanPayResponse implements Serializable {
    public int check_code;//检测代码
    public String check_msg;//检测信息
    public String notify_url;//服务器回调

    /**
     * A check_code equal to 200 means the order can be paid.
     */
    public static final int CHECK_CODE_SUNCESS = 200;
}
