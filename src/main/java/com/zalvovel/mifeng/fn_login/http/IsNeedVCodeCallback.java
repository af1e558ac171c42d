/*
 * Turns the result of the verification-code check into view calls for a LoginPresenter. Each
 * outcome first ends the loading state through onRequestDone when the presenter still has a view.
 * Success then reports whether a code is needed. Error and failure show errDesc as a toast when it
 * is not empty.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_login.m.IsNeedVCodeResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

 class IsNeedVCodeCallback implements ResultCallback<IsNeedVCodeResponse> {
    final LoginPresenter presenter;

     IsNeedVCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IsNeedVCodeResponse isNeedVCodeResponse) {
        //关闭加载等待框
        if (presenter.view != null) {
            presenter.view.onRequestDone();
        }

        if (isNeedVCodeResponse != null && presenter.view != null) {
            // Only the exact value "no" reports false; every other value reports true.
            if (isNeedVCodeResponse.vcode_enable.equals("no")) {
                presenter.view.onNeedVCodeResult(false);
            } else {
                presenter.view.onNeedVCodeResult(true);
            }
        } else if (isNeedVCodeResponse == null) {
            ToastUtil.showText(MyApplication.getInstance(), "服务器数据异常 T T");
        }



    }

    @Override
    public void onError(int errCode, String errDesc) {
        //关闭加载等待框
        if (presenter.view != null) {
            presenter.view.onRequestDone();
        }
        if(! TextUtils.isEmpty(errDesc)){
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }

    @Override
    public void onFailure(int errCode, String errDesc) {
        //关闭加载等待框
        if (presenter.view != null) {
            presenter.view.onRequestDone();
        }
        if(! TextUtils.isEmpty(errDesc)){
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }
}
