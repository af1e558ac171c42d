/*
 * Runs an Alipay SDK payment for an already signed parameter string and hands the SDK's result
 * string back through a Handler, so the caller can read the outcome on the Handler's thread.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final PayProcess process;
    final Activity activity;
    final String payParams;
    final Handler handler;

    AlipayPayRunnable(PayProcess process, Activity activity, String payParams, Handler handler) {
        this.process = process;
        this.activity = activity;
        this.payParams = payParams;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        String result = payTask.pay(payParams);
        // Message what is 1001 and obj is the raw result string, so the Handler's owner must match
        // on 1001 to read it.
        Message msg = handler.obtainMessage(1001, result);
        handler.sendMessage(msg);
    }
}
