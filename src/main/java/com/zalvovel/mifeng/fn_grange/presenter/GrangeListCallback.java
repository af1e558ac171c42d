/*
 * Applies a grange list reply to GrangeListPresenter's paging state and redraws through
 * refreshView. When the reset flag is set because a filter changed, the cached pages are cleared
 * and the flag is cleared. On success the new page is then stored and a scroll to top is
 * requested. Errors and failures clear the same way but store nothing, and they toast any
 * non-empty message.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_grange.m.GrangeListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class GrangeListCallback implements ResultCallback<GrangeListResponse> {
    final GrangeListPresenter presenter;
    GrangeListCallback(GrangeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GrangeListResponse result) {
        if(result != null) {
            // The total drives the title count and the no-data toast; it changes only on a
            // non-null result.
            presenter.total = result.total;


        if(presenter.reset) {
            if(presenter.pageMap != null) {
                presenter.pageMap.clear();
            }
            presenter.reset = false;

            //后面需要滚动置顶
            presenter.scrollToTop = true;
        } else {
            presenter.scrollToTop = false;
        }

            // This runs after the clear, so a reset leaves only the newly fetched page cached.
            presenter.appendGrangeList(result.content);

            if(presenter.total == 0) {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
            }
        }

        // A null result still refreshes the view, and reset stays set for the next reply.
        presenter.refreshView();
    }


    @Override
    public void onError(int code, String msg) {
        if(presenter.reset) {
            if(presenter.pageMap != null) {
                presenter.pageMap.clear();
            }
            presenter.reset = false;
        }
        presenter.refreshView();
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(presenter.reset) {
            if(presenter.pageMap != null) {
                presenter.pageMap.clear();
            }
            presenter.reset = false;
        }
        presenter.refreshView();
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }
}
