/*
 * Turns a create-order response into an OrderInfo and sends the presenter's view to the pay
 * screen. It reads the presenter's view, extra and request fields. It wraps at most one product in
 * a single group labelled by extra. This is the shape that PayProcess.prepareOrder later flattens
 * into display names.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.OrderGoodInfo;
import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

class CreateOrderCallback implements ResultCallback<CreateOrderResponse> {
    final CreateOrderPresenter presenter;

    CreateOrderCallback(CreateOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errString) {
        if (presenter.view != null) {
            presenter.view.setProgressHide();
        }
        // Error code 40001 gets the fixed token-error string instead of the server's text.
        if (40001 == errCode) {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        } else if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onFailure(int errCode, String errString) {
        if (presenter.view != null) {
            presenter.view.setProgressHide();
        }
        if (!TextUtils.isEmpty(errString)) {
            ToastUtil.showText(MyApplication.getInstance(), errString);
        }
    }

    @Override
    public void onSuccess(CreateOrderResponse response) {
        if (presenter.view != null) {
            presenter.view.setProgressHide();
        }
        // A null response and a missing view both fall through to the parse-failure toast.
        if (response != null && presenter.view != null) {
            ArrayList<OrderGrangeInfo> infos = new ArrayList<>();
            OrderGrangeInfo grangeInfo = new OrderGrangeInfo();
            // extra becomes the group's hotel_name, which prepareOrder appends in parentheses
            // after each product name.
            grangeInfo.hotel_name = presenter.extra;
            ArrayList<OrderGoodInfo> goods = new ArrayList<>();
            // Without a request the group keeps an empty product list, so prepareOrder produces no
            // display row for it.
            if (presenter.request != null) {
                OrderGoodInfo goodInfo = new OrderGoodInfo();
                goodInfo.pname = presenter.request.pname;
                goods.add(goodInfo);
            }
            grangeInfo.product = goods;
            infos.add(grangeInfo);
            // The order id and total price come from the server's response, not from the request.
            OrderInfo orderInfo = new OrderInfo(response.order_id, response.total_price, infos);
            presenter.view.goToPayPager(orderInfo);
        } else {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.json_parse_fail);
        }
    }
}
