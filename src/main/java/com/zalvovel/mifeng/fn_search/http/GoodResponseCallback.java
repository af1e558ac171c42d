/*
 * Applies the outcome of a goods search request to a SearchGoodPresenter, reading and writing its
 * package-private fields directly. When presenter.newSearch is set, error and failure drop the
 * stored pages, while a non-null success drops them only once data has arrived and scrolls the
 * view to the top; in these cases the flag is then cleared so later pages append. Success stores
 * the page through addPage and updates both tab titles with the grange and product totals, and
 * every path ends in refreshView.
 */
package com.zalvovel.mifeng.fn_search.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_search.m.SearchGoodResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class GoodResponseCallback implements ResultCallback<SearchGoodResponse> {

    final SearchGoodPresenter presenter;

    GoodResponseCallback(SearchGoodPresenter p) {
        this.presenter = p;
    }


    @Override
    public void onError(int code, String message) {
        // A failed new search drops the old keyword's pages, so refreshView shows the empty state
        // instead of stale results.
        if (presenter.newSearch) {
            if (presenter.goodsByPage != null) {
                presenter.goodsByPage.clear();
            }
            presenter.newSearch = false;
        }
        // Refreshes whether or not a message exists, so loading and refresh indicators always end.
        presenter.refreshView();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(MyApplication.getInstance(), message);
        }
    }


    @Override
    public void onFailure(int code, String message) {
        if (presenter.newSearch) {
            if (presenter.goodsByPage != null) {
                presenter.goodsByPage.clear();
            }
            presenter.newSearch = false;
        }
        presenter.refreshView();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(MyApplication.getInstance(), message);
        }
    }


    @Override
    public void onSuccess(SearchGoodResponse response) {
        // A null response changes no state, not even newSearch, and only refreshes the view.
        if (response != null) {
            if (presenter.newSearch) {
                if (presenter.goodsByPage != null && !presenter.goodsByPage.isEmpty()) {
                    presenter.goodsByPage.clear();
                }

                if (presenter.view != null) {
                    presenter.view.setScrollViewTop();
                }
                presenter.newSearch = false;
            }
            // Stored after any clearing, so a new search's first page replaces old results instead
            // of joining them.
            presenter.addPage(response.content);

            // The no-data toast keys off product_total, not the size of this page.
            if (response.product_total == 0) {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
            }

            if (presenter.view!=null) {
                presenter.view.setGrangeTitleView("庄园（"+response.grange_total+"）");
                presenter.view.setGoodTitleView("产品（"+response.product_total+"）");
            }

        }
        // Runs for a null response too, so loading indicators are hidden.
        presenter.refreshView();
    }
}
