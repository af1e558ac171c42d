/*
 * Handles the server's answer to the can-this-order-be-paid check sent by PayProcess.requestCheck.
 * Error and failure hide the pay view's progress and toast a message. Only a response with
 * check_code 200 keeps the progress shown, now with a jump message, and calls payByAlipay.
 * PayProcess.pay later reads the checkResponse stored here.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_pay.m.CheckOrderCanPayResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class CheckOrderCallback implements ResultCallback<CheckOrderCanPayResponse> {
    final PayProcess process;

    CheckOrderCallback(PayProcess process) {
        this.process = process;
    }

    @Override
    public void onError(int errCode, String errString) {
        if (process.payView != null) {
            process.payView.hideProgress();
        }
        // Error code 40001 gets the fixed token-error string instead of the server's text.
        if (40001 == errCode) {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        } else if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onFailure(int errCode, String errString) {
        if (process.payView != null) {
            process.payView.hideProgress();
        }
        if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onSuccess(CheckOrderCanPayResponse response) {
        if (response != null) {
            // The response is stored even when check_code is not 200, so a later pay call finds it
            // and goes on to its notify_url check.
            process.checkResponse = response;
            if (200 == response.check_code) {
                if (process.payView != null) {
                    process.payView.showProgress("正在跳转到支付宝");
                    process.payView.payByAlipay();
                }
            } else {
                // Any check_code other than 200 ends the flow here, showing the server's check_msg
                // when it is not empty.
                if (process.payView != null) {
                    process.payView.hideProgress();
                    if (!TextUtils.isEmpty(response.check_msg)) {
                        ToastUtil.showText(MyApplication.getInstance(), response.check_msg);
                    }
                }
            }
        }
    }
}
