/*
 * Routes login results to a LoginPresenter. A non-null response goes to handleLoginResponse, which
 * saves the user and signals through the presenter's Handler; onRequestDone is not called on that
 * path. A null response, an error or a failure each call onRequestDone when a view is set and then
 * show a toast: a fixed message for null data, or errDesc.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_login.m.LoginResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class LoginCallback implements ResultCallback<LoginResponse> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        if (loginResponse != null) {
            presenter.handleLoginResponse(loginResponse);
        } else {
            //关闭加载等待框
            if (presenter.view != null) {
                presenter.view.onRequestDone();
            }
            ToastUtil.showText(MyApplication.getInstance(), "服务器数据异常 T T");
        }
    }

    @Override
    public void onError(int errCode, String errDesc) {
        //关闭加载等待框
        if (presenter.view != null) {
            presenter.view.onRequestDone();
        }
        // When errDesc is empty no toast appears, and the user only sees the loading state end.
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
