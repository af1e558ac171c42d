/*
 * Receives the hotel-details result for HotelBookProcess.loadHotelDetails and updates that
 * process's shared state. Error and failure clear requesting, end the view's refresh and show the
 * server's text. Success sets requesting, copies the response fields into bookInfo and bookCount,
 * and calls refreshView to redraw.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class HotelDetailsCallback implements ResultCallback<HotelDetailsResponse> {
    final HotelBookProcess process;

    HotelDetailsCallback(HotelBookProcess process) {
        this.process = process;
    }

    @Override
    public void onError(int errCode, String errString) {
        process.requesting = false;
        if (process.view != null) {
            process.view.onRefreshComplete();
        }
        if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onFailure(int errCode, String errString) {
        process.requesting = false;
        if (process.view != null) {
            process.view.onRefreshComplete();
        }
        if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onSuccess(HotelDetailsResponse response) {
        process.logger.logObject("HotelBookProcess >> onSuncess ");
        // After a successful load, requesting stays true until a later error or failure clears it.
        process.requesting = true;
        // A null response or missing view skips the copy, but refreshView still runs with whatever
        // bookInfo already holds.
        if (response != null && process.view != null) {
            process.view.onRefreshComplete();
            if (process.bookInfo != null) {
                process.bookInfo.breakfast = response.breakfast;
                process.bookCount = response.count;
                process.bookInfo.use_explan = response.use_explan;
                // sale_price replaces unitPrice, which refreshView multiplies by roomCount for the
                // total.
                process.bookInfo.unitPrice = response.sale_price;
            }
        }
        process.refreshView();
    }
}
