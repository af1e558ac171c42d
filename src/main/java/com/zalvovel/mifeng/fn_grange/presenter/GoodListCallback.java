/*
 * Receives the outcome of a goods-list fetch for a GrangeGoodPresenter. On success it hands the
 * page to the presenter, which stores it and advances paging, and then tells the view the list
 * changed. Every outcome ends the view's loading state, and an error or failure with a non-empty
 * message is shown as a toast.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_grange.m.GrangeGoodResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class GoodListCallback implements ResultCallback<GrangeGoodResponse> {
    final GrangeGoodPresenter presenter;
    GoodListCallback(GrangeGoodPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(GrangeGoodResponse result) {
        // A null result skips storing, but the list is still redrawn and loading still ends below.
        if(result != null) {
            presenter.appendGoods(result.content);
        }

        presenter.notifyGoodListChanged();

        if(presenter.view != null) {
            presenter.view.setLoadFinish();
        }
    }


    @Override
    public void onError(int code, String msg) {
        if(presenter.view != null) {
            presenter.view.setLoadFinish();
        }
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(presenter.view != null) {
            presenter.view.setLoadFinish();
        }
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }
}
