/*
 * Applies an order-list reply to an OrderListUnPaidProcess and refreshes its view on every
 * outcome, showing a toast when the total is zero or when an error arrives.
 */
package com.zalvovel.mifeng.fn_order.http;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

class OrderListUnPaidCallback implements ResultCallback<OrderListPaidResponse> {

  final OrderListUnPaidProcess presenter;

  OrderListUnPaidCallback(OrderListUnPaidProcess presenter) {
    this.presenter = presenter;
  }


  @Override
  public void onSuccess(OrderListPaidResponse response) {
    if (response != null) {
      presenter.totalCount = response.total;
      presenter.appendOrders((ArrayList)response.content);
      if(presenter.totalCount == 0 && presenter.view!=null){
        presenter.view.showActivityToast(R.string.find_no_data);
      }
    }
    // Runs even when response is null, so the view leaves its refreshing state in every success
    // case.
    presenter.updateViewState();
  }

  @Override
  public void onError(int errorType, String msg) {
    presenter.updateViewState();
    // Error type 40001 also calls setUserFailAction on the view and shows the token_error resource
    // instead of the server message.
    if(40001 == errorType) {
      if (presenter.view != null) presenter.view.setUserFailAction();
      ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
    }else {
      if(presenter.view!=null)presenter.view.showActivityToast(msg);
    }
  }

  @Override
  public void onFailure(int errorType, String msg) {
    presenter.updateViewState();
    // Unlike onError, this branch shows the token_error resource without calling
    // setUserFailAction.
    if(40001 == errorType) {
      ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
    }else {
      if(presenter.view!=null)presenter.view.showActivityToast(msg);
    }
  }

}
