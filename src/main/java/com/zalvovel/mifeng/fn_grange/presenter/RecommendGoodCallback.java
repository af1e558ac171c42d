/*
 * Passes a recommended-goods reply to RecommendGoodPresenter. A non-null list replaces the
 * presenter's list, and the view is told to refresh even when the list is null. Errors and
 * failures leave the list untouched and only toast a non-empty message.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

class RecommendGoodCallback implements ResultCallback<ArrayList<GrangeRecommendGoodResponse>> {
    final RecommendGoodPresenter presenter;
    RecommendGoodCallback(RecommendGoodPresenter presenter) {
        this.presenter = presenter;

    }


    @Override
    public void onSuccess(ArrayList<GrangeRecommendGoodResponse> result) {
        if(result != null) {
            // The list is replaced, not appended to, and a null reply keeps the previous list.
            presenter.recommendGoods = result;
        }

        presenter.notifyRecommendChanged();
    }


    @Override
    public void onError(int code, String msg) {
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }


    @Override
    public void onFailure(int code, String msg) {

        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }
}
