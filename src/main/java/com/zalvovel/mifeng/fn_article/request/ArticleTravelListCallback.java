/*
 * Receives the outcome of one list page for ArticleTravelListPresenter. A non-null success records
 * the server total and appends the page to the cache. Every path ends with refreshView, which
 * stops the refresh indicator and chooses the data or no-data view. Non-empty error messages are
 * shown as toasts.
 */
package com.zalvovel.mifeng.fn_article.request;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class ArticleTravelListCallback implements ResultCallback<ArticleTravelListResponse> {
    final ArticleTravelListPresenter presenter;

    ArticleTravelListCallback(ArticleTravelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.refreshView();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(MyApplication.getInstance(), error);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        presenter.refreshView();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(MyApplication.getInstance(), error);
        }
    }

    @Override
    public void onSuccess(ArticleTravelListResponse response) {
        if (response != null) {
            presenter.totalCount = response.total;
            presenter.appendPage(response.content);
            // A total of 0 adds a no-data toast on top of any toast appendPage may already have
            // shown.
            if (presenter.totalCount == 0) {
                // 如果总共没有，提示无数据
                ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
            }
        }
        presenter.refreshView();
    }
}
