/*
 * Receives the outcome of a details request for ArticleTravelDetailsPresenter. Every outcome ends
 * the view's refresh indicator, and errors show their message as a toast when it is not empty. A
 * non-null success result is stored in the presenter before it is shown.
 */
package com.zalvovel.mifeng.fn_article.request;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class ArticleTravelDetailsCallback implements ResultCallback<ArticleTravelDetailsResponse> {
    final ArticleTravelDetailsPresenter presenter;
    ArticleTravelDetailsCallback(ArticleTravelDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        if (presenter.view != null) {
            presenter.view.setRefreshComplete();
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(MyApplication.getInstance(), error);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        if (presenter.view != null) {
            presenter.view.setRefreshComplete();
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(MyApplication.getInstance(), error);
        }
    }

    @Override
    public void onSuccess(ArticleTravelDetailsResponse response) {
        if (presenter.view != null) {
            presenter.view.setRefreshComplete();
        }
        // The response is stored before showDetails, so getResponse returns it even when the view
        // is gone and nothing is drawn.
        if (response != null) {
            presenter.response = response;
            presenter.showDetails(response);
        }
    }
}
