/*
 * Feeds an order-details reply into OrderPaidInfoPresenter. onSuccess keeps the reply in
 * detailResponse before applying it. Both error paths call applyDetails with null and show any
 * non-empty message as a toast.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class OrderPaidInfoCallback implements ResultCallback<OrderPaidDetailsResponse> {

  final OrderPaidInfoPresenter presenter;

  OrderPaidInfoCallback(OrderPaidInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(OrderPaidDetailsResponse response) {
    if (null != response) {
      // Stored first so getOrderInfo can build an OrderInfo from it; errors leave any earlier
      // reply in place.
      presenter.detailResponse = response;
      presenter.applyDetails(response);
    }
  }

  @Override
  public void onError(int errorType, String msg) {
    presenter.applyDetails(null);
    // Error type 40001 sends the view home with the token_error toast instead of the server
    // message.
    if(40001 == errorType){
      if(presenter.view != null)presenter.view.goHome();
      ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
    }
    else if(!TextUtils.isEmpty(msg))ToastUtil.showText(MyApplication.getInstance(), msg);
  }

  @Override
  public void onFailure(int errorType, String msg) {
    presenter.applyDetails(null);
    if(!TextUtils.isEmpty(msg))ToastUtil.showText(MyApplication.getInstance(), msg);
  }
}
