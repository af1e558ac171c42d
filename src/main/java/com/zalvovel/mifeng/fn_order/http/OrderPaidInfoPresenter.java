/*
 * Loads one order's details for an OrderDetailsCallback view and also exposes the reply as an
 * OrderInfo. loadDetails checks the uid, the token and the id from setOrderId in that order,
 * stopping with a toast at the first empty one, before it requests details. OrderPaidInfoCallback
 * stores the reply in detailResponse and calls applyDetails, or calls it with null on error.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsRequest;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsResponse;
import com.zalvovel.mifeng.fn_order.view.OrderDetailsCallback;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

public class OrderPaidInfoPresenter {

    OrderDetailsCallback view;
    private String orderId;
    private ArrayList<OrderGrangeInfo> grangeInfos;
    /**
     * Set only by OrderPaidInfoCallback.onSuccess, and null until a non-null reply arrives.
     */
    OrderPaidDetailsResponse detailResponse;

    public OrderPaidInfoPresenter(OrderDetailsCallback view) {
        this.view = view;
    }

    public ArrayList<OrderGrangeInfo> getGrangeInfos() {
        return grangeInfos;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderInfo getOrderInfo() {
        // Returns null until a details reply has arrived; after that, each call builds a new
        // OrderInfo from the stored order id, total price and line items.
        if (detailResponse != null) {
            return new OrderInfo(detailResponse.order_id, detailResponse.total_price, detailResponse.info);
        }
        return null;
    }

    public void loadDetails(String tag) {

        String uid = UserStatusManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
            return;
        }
        String token = UserStatusManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
            return;
        }
        OrderPaidDetailsRequest request = new OrderPaidDetailsRequest(uid, token, orderId);
        OrderPaidDetailsHttpManager.fetchOrderDetails(request, new OrderPaidInfoCallback(this), tag);
    }

    void applyDetails(OrderPaidDetailsResponse response) {
        if(this.view==null)return;
        // Runs before the null check, so a failed load still ends the view's refresh.
        this.view.onRefreshComplete();
        if(null!=response){
            grangeInfos = response.info;
            view.setUserName(response.contact);
            view.setTel(response.mobile);
            view.setTotalPrice(response.total_price + "");
            view.setOrderId(response.order_id);
            // This presenter shows post_time as the order time, whereas OrderPaidDetailsPresenter
            // shows pay_time.
            view.setOrderTime(response.post_time);
            view.setGrandTotal(response.total_price + "");
            view.refreshOrderList();
        }

    }

}
