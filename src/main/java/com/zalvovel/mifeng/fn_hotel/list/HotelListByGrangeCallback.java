/*
 * Handles replies to the hotel's paged room list request for one HotelDetailsPresenter, writing
 * into its shared fields (total, needsRefresh and the stored pages). Each of the three outcomes
 * (success, error or failure) ends with updateView.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class HotelListByGrangeCallback implements ResultCallback<HotelListGroupByGrangeResponse> {
    final HotelDetailsPresenter presenter;
    HotelListByGrangeCallback(HotelDetailsPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(HotelListGroupByGrangeResponse response) {
        if (response != null) {
            presenter.total = response.total;
            // Pages kept for the old dates are cleared before the new page is added, and only once
            // per date change.
            if (presenter.needsRefresh) {
                presenter.getGroupedHotels().clear();
                presenter.needsRefresh = false;
            }
            presenter.addPage(response.content);

            // total is the server's count; when it is 0, this toast may follow the one addPage
            // shows for an empty page.
            if(presenter.total == 0) {
                ToastUtil.showText(MyApplication.getInstance(),"查询不到住宿信息");
            }
        }
        presenter.updateView();

    }

    @Override
    public void onError(int code, String msg) {
        // 更换日期后先清除旧数据
        if (presenter.needsRefresh) {
            presenter.getGroupedHotels().clear();
            presenter.needsRefresh = false;
        }
        // The view refreshes before the message toast, so after a date change an error leaves an
        // empty list rather than the old dates' rooms.
        presenter.updateView();

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 更换日期后先清除旧数据
        if (presenter.needsRefresh) {
            presenter.getGroupedHotels().clear();
            presenter.needsRefresh = false;
        }
        presenter.updateView();

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);

        }

    }
}
