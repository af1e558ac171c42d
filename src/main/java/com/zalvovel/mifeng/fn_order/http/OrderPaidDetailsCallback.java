/*
 * Feeds an order-details reply into OrderPaidDetailsPresenter. On either error path it passes null
 * to applyDetails so the view still ends its refresh, then shows any non-empty message as a toast.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class OrderPaidDetailsCallback implements ResultCallback<OrderPaidDetailsResponse> {

  final OrderPaidDetailsPresenter presenter;

  OrderPaidDetailsCallback(OrderPaidDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(OrderPaidDetailsResponse response) {
    // A null response skips applyDetails entirely, so onRefreshComplete is not called in that
    // case.
    if (null != response) {
      presenter.applyDetails(response);
    }
  }

  @Override
  public void onError(int errorType, String msg) {
    presenter.applyDetails(null);
    // Error type 40001 sends the view home and shows the token_error resource in place of the
    // server message.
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
