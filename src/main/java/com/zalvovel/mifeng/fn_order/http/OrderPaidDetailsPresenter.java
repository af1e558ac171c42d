/*
 * Loads one order's details for an OrderDetailsView and copies them into it. loadDetails checks
 * the signed-in uid, then the token, then the order id given earlier through setOrderId, showing a
 * toast and returning at the first empty one. Otherwise it sends the details request, and
 * OrderPaidDetailsCallback calls applyDetails back with the reply, or with null on error.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsRequest;
import com.zalvovel.mifeng.fn_order.m.OrderPaidDetailsResponse;
import com.zalvovel.mifeng.fn_order.view.OrderDetailsView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

public class OrderPaidDetailsPresenter {

    /**
     * Package-private so OrderPaidDetailsCallback can reach it; it may be null, in which case
     * applyDetails does nothing.
     */
    OrderDetailsView view;
    private String orderId;
    private ArrayList<OrderGrangeInfo> grangeInfos;

    public OrderPaidDetailsPresenter(OrderDetailsView view) {
        this.view = view;
    }

    public ArrayList<OrderGrangeInfo> getGrangeInfos() {
        return grangeInfos;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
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
        OrderPaidDetailsHttpManager.fetchOrderDetails(request, new OrderPaidDetailsCallback(this), tag);
    }

    void applyDetails(OrderPaidDetailsResponse response) {
        if(this.view==null)return;
        // onRefreshComplete runs before the null check, so a failed load still ends the view's
        // refresh.
        this.view.onRefreshComplete();
        if(null!=response){
            // grangeInfos is replaced before refreshOrderList is called, so getGrangeInfos already
            // returns the new lines by then. pay_time is shown as the order time, and total_price
            // fills both the total and the grand total.
            grangeInfos = response.info;
            view.setUserName(response.contact);
            view.setTel(response.mobile);
            view.setTotalPrice(response.total_price + "");
            view.setOrderId(response.order_id);
            view.setOrderTime(response.pay_time);
            view.setGrandTotal(response.total_price + "");
            view.refreshOrderList();
        }

    }

}
