/*
 * Stand-in for the Alipay SDK's PayTask (not served, a payment service): no payment is made, so
 * every order answers unpaid (resultStatus 6001, cancelled) and no Alipay account is found.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
