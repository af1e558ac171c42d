/*
 * Receives the outcome of a hotel details request and applies it to the presenter. Every path
 * hides the progress indicator when a view is attached and then clears presenter.loading. Success
 * passes the response and the info given at construction to showHotelDetails. Error and failure
 * only toast a message when it is non-empty.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.widget.ToastUtil;

class HotelDetailsCallback implements ResultCallback<HotelDetailsResponse> {
    final HotelDetailsPresenter presenter;
    /**
     * The entry the request was made for, handed back unchanged with the response.
     */
    private HotelListGroupByGrangeInfo info;

    public HotelDetailsCallback(HotelDetailsPresenter presenter, HotelListGroupByGrangeInfo info){
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void onSuccess(HotelDetailsResponse response) {
        if (presenter.view != null) {

            presenter.view.setProgressHide();

        }
        // Runs whether or not a view is attached.
        presenter.showHotelDetails(response, info);
        // Cleared only after showHotelDetails returns, so the flag stays set while the details are
        // shown.
        presenter.loading = false;
    }

    @Override
    public void onError(int code, String msg) {

        if (presenter.view != null) {
            presenter.view.setProgressHide();

        }

        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showText(MyApplication.getInstance(), msg);

        presenter.loading = false;
    }

    @Override
    public void onFailure(int errorCode, String msg) {

        if (presenter.view != null) {
            presenter.view.setProgressHide();

        }
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showText(MyApplication.getInstance(), msg);

        presenter.loading = false;

    }
}
