/*
 * Handles the reply to a verification-code send for a RegisterPresenter. Success acts only when
 * vcode_id is "disable": it sets vcodeEnabled to false and, if a Handler is set, posts message
 * 110003. Error and failure log and toast errDesc when it is not empty. None of its methods call
 * the view's onRequestDone.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_login.m.SendVCodeResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class SendVCodeCallback implements ResultCallback<SendVCodeResponse> {
    final RegisterPresenter presenter;

    SendVCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SendVCodeResponse sendVCodeResponse) {
        presenter.logger.logObject(presenter.tag + " >> SendVCodeIListenerCallBack >> onSuncess");
        // With the constant first, a null vcode_id just fails the test; any other success reply
        // changes nothing.
        if (sendVCodeResponse != null && "disable".equals(sendVCodeResponse.vcode_id)) {
            presenter.vcodeEnabled = false;
            if (presenter.handler != null) {
                presenter.handler.sendMessage(presenter.handler.obtainMessage(110003, null));
            }
        }
    }

    @Override
    public void onError(int errCode, String errDesc) {
        presenter.logger.logObject(presenter.tag + " >> SendVCodeIListenerCallBack >> onFail");
        if (!TextUtils.isEmpty(errDesc)) {
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }

    @Override
    public void onFailure(int errCode, String errDesc) {
        presenter.logger.logObject(presenter.tag + " >> SendVCodeIListenerCallBack >> onError");
        if (!TextUtils.isEmpty(errDesc)) {
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }
}
