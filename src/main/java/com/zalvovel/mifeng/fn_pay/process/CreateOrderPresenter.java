/*
 * Keeps the buy view and the latest order request, and submits each request through
 * CreateOrderHttpManager with a CreateOrderCallback bound to this presenter.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.zalvovel.mifeng.fn_pay.m.CreateOrderRequest;
import com.zalvovel.mifeng.fn_pay.view.OrderBuyView;

public class CreateOrderPresenter {

    CreateOrderRequest request;
    String extra;
    OrderBuyView view;
    public CreateOrderPresenter(OrderBuyView view) {
        this.view = view;
    }

    public void submit(CreateOrderRequest request) {
        // Stored before sending, so the callback, which gets this presenter, can reach the
        // submitted request.
        this.request = request;
        CreateOrderHttpManager.createOrder(request, new CreateOrderCallback(this), "CreateOrderProcess");
    }

    public void setExtra(String extra){
        this.extra = extra;
    }

}
