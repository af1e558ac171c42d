/*
 * Receives the coupons-by-order result for a CouponsFromOrderPresenter, stores it in the presenter
 * and redraws the presenter's view.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

class CouponsFromOrderCallback implements ResultCallback<ArrayList<CouponsFromOrderIdResponse>>
{
    final CouponsFromOrderPresenter owner;

    CouponsFromOrderCallback(CouponsFromOrderPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg)
    {
        // Code 40001 sends the view home with the token_error toast and skips refreshView; other
        // codes show the server message if present and redraw.
        if (40001 == code)
        {
            if (owner.view != null)
                owner.view.goHome();
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        }
        else
        {
            if(!TextUtils.isEmpty(msg))
                ToastUtil.showText(MyApplication.getInstance(), msg);
            owner.refreshView();
        }
    }

    @Override
    public void onFailure(int code, String msg)
    {
        // 网络失败，或者Json解析异常
        if(!TextUtils.isEmpty(msg))
            ToastUtil.showText(MyApplication.getInstance(), msg);
        owner.refreshView();
    }

    /**
     * A null response keeps whatever list the presenter already held, so refreshView may still
     * show an earlier result.
     */
    @Override
    public void onSuccess(ArrayList<CouponsFromOrderIdResponse> response)
    {
        // 成功！
        if (response != null)
        {
            owner.coupons = response;
        }
        owner.refreshView();
    }

}
