/*
 * Delivers a details fetch result to a GrangeDetailsPresenter. It always ends the view's refresh
 * state first; a non-null result is then cached in the presenter and pushed to the view, while
 * errors and failures only end the refresh.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

class GrangeDetailsCallback implements ResultCallback<GrangeDetailsResponse> {
    final GrangeDetailsPresenter presenter;
    GrangeDetailsCallback(GrangeDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GrangeDetailsResponse result) {
        if(presenter.view != null) {
            presenter.view.setViewRefreshFinish();
        }
        // On a null result the details cached from the last success are kept.
        if(result != null) {
            presenter.details = result;
            presenter.showDetails(presenter.details);
        }
    }


    @Override
    public void onError(int code, String msg) {
        if(presenter.view != null) {
            presenter.view.setViewRefreshFinish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(presenter.view != null) {
            presenter.view.setViewRefreshFinish();
        }
    }
}
