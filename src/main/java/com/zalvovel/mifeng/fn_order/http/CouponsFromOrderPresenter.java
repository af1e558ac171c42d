/*
 * Loads the coupons attached to one order for an OrderPaymentView. setOrderId must be called
 * before requestCoupons, which validates the login state and sends the query through
 * CouponsFromOrderHttpManager. CouponsFromOrderCallback stores the result in the package-visible
 * coupons field and calls refreshView, and markCouponsRefund edits that stored list in place.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdRequest;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdResponse;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_order.view.OrderPaymentView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

public class CouponsFromOrderPresenter
{
    OrderPaymentView view;
    /**
     * Null until the first non-null success; written directly by CouponsFromOrderCallback and
     * returned as is by getCoupons, so callers share the same list.
     */
    ArrayList<CouponsFromOrderIdResponse> coupons;
    private String orderId;

    public CouponsFromOrderPresenter(OrderPaymentView view)
    {
        this.view = view;
    }


    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public ArrayList<CouponsFromOrderIdResponse> getCoupons()
    {
        return coupons;
    }

    /**
     * Checks run in the order uid, token, orderId. The first empty value shows its toast and no
     * request is sent, so the view gets no refreshView call in that case.
     */
    public void requestCoupons(String requestTag)
    {
        final String uid = UserStatusManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid))
        {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
        }
        else
        {
            final String token = UserStatusManager.getInstance().getToken();
            if (TextUtils.isEmpty(token))
            {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
            }
            else if (TextUtils.isEmpty(orderId))
            {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
            }
            else
            {
                CouponsFromOrderIdRequest request = new CouponsFromOrderIdRequest(uid, token, orderId);
                CouponsFromOrderHttpManager.getCouponsFromOrderId(request, new CouponsFromOrderCallback(this), requestTag);
            }
        }
    }

    /**
     * Non-null coupons, even an empty list, shows the list tab, while null shows the count view;
     * only the list branch calls onRefreshComplete.
     */
    final void refreshView()
    {
        if(view != null)
        {
            if(coupons != null)
            {
                view.initOrderList();
                view.showCount(View.GONE);
                view.showTab(View.VISIBLE);
                view.refreshOrderList();
                view.onRefreshComplete();
            }
            else
            {
                view.initOrderList();
                view.showTab(View.GONE);
                view.showCount(View.VISIBLE);
                view.refreshOrderList();
            }
        }

    }
    /**
     * Sets "退款中" on the first ticket whose tid matches and returns; nothing happens if coupons was
     * never loaded or no tid matches.
     */
    public void markCouponsRefund(CouponsInfo couponsInfo)
    {
        if(couponsInfo != null)
        {
            if (coupons != null)
            {
                for (CouponsFromOrderIdResponse couponsGoodInfo : coupons)
                {
                    for (CouponsInfo couponsInfoSrc: couponsGoodInfo.tickets)
                    {
                        if(couponsInfo.tid.equals(couponsInfoSrc.tid))
                        {
                            couponsInfoSrc.status = "退款中";
                            return;
                        }
                    }
                }
            }
        }

    }

}
