/*
 * Feeds a details fetch result to a GrangeInfoPresenter. Every outcome first reports to the view
 * through notifyFinish, passing null on error or failure; a non-null success is then cached in the
 * presenter and shown as info fields.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

class GrangeInfoCallback implements ResultCallback<GrangeDetailsResponse> {
    final GrangeInfoPresenter presenter;
    GrangeInfoCallback(GrangeInfoPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(GrangeDetailsResponse result) {
        presenter.notifyFinish(result);
        if(result != null) {
            presenter.details = result;
            presenter.showInfo(presenter.details);
        }
    }


    @Override
    public void onError(int code, String msg) {
        presenter.notifyFinish(null);
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.notifyFinish(null);
    }
}
