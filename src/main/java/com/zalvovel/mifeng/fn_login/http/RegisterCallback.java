/*
 * Routes registration results to a RegisterPresenter. A non-null response goes to
 * handleRegisterResponse, which saves the user and signals through the Handler; onRequestDone is
 * not called on that path. A null response, an error or a failure each call onRequestDone when a
 * view is set, then toast a fixed message for null data, or errDesc when it is not empty.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_login.m.RegisterResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class RegisterCallback implements ResultCallback<RegisterResponse> {
    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RegisterResponse reggisterResponse) {
        // Logs under the presenter's tag and logger, so these entries appear with the presenter's
        // own output.
        presenter.logger.logObject(presenter.tag + " >> RegisterIListenerCallBack >> onSuncess");
        if (reggisterResponse != null) {
            presenter.handleRegisterResponse(reggisterResponse);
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
        if (!TextUtils.isEmpty(errDesc)) {
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }

    @Override
    public void onFailure(int errCode, String errDesc) {
        // Failure is logged, but onError is not; both then end the loading state and toast alike.
        presenter.logger.logObject(presenter.tag + " >> onError");
        //关闭加载等待框
        if (presenter.view != null) {
            presenter.view.onRequestDone();
        }
        if (!TextUtils.isEmpty(errDesc)) {
            ToastUtil.showText(MyApplication.getInstance(), errDesc);
        }
    }
}
