/*
 * Runnable that asks the Alipay SDK's PayTask, built on the held activity, whether an account
 * exists.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    Activity activity;

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        payTask.checkAccountIfExist();
    }
}
