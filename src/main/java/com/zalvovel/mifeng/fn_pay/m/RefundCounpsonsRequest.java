/*
 * Carries the user id, token, tid and reason for a refund request; note that the constructor takes
 * tid before reason.
 */
package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 退款时所做的请求类
 */

public class RefundCounpsonsRequest implements Serializable {
    public String uid;//用户id
    public String token;//用户令牌
    public String reason;//退款原因
    public String tid;
    public RefundCounpsonsRequest(String uid, String token, String tid, String reason) {
        this.uid = uid;
        this.token = token;
        this.tid = tid;
        this.reason = reason;
    }
}
