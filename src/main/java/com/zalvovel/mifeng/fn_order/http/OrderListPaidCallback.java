/*
 * Applies paid-order list results to an OrderListPaidProcess. On errors and failures it redraws
 * first, then reports the problem through the PaidOrderListView. On success it stores the total
 * and the page before redrawing.
 */
package com.zalvovel.mifeng.fn_order.http;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;

class OrderListPaidCallback implements ResultCallback<OrderListPaidResponse>
{
    final OrderListPaidProcess process;

    OrderListPaidCallback(OrderListPaidProcess process)
    {
        this.process = process;
    }

    @Override
    public void onError(int code, String msg)
    {
        // 请求失败，或者Json解析异常
        process.refreshView();
        // Code 40001 triggers setUserFailAction and the token_error toast; other codes are shown
        // with showActivityToast, which is skipped when the view is gone.
        if (40001 == code)
        {
            if (process.view != null)
                process.view.setUserFailAction();
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        }
        else
        {
            if (process.view != null)
                process.view.showActivityToast(msg);
        }
    }

    @Override
    public void onFailure(int code, String msg)
    {
        process.refreshView();
        // Applies the same 40001 check to the code it is given before falling back to showing the
        // message.
        if (40001 == code)
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        else if (process.view != null)
        {
            process.view.showActivityToast(msg);
        }
    }

    /**
     * response.content is cast to ArrayList<OrderInfo> for addPage, and a zero total shows
     * find_no_data through the view. refreshView runs last so it sees the updated total and data
     * flag.
     */
    @Override
    public void onSuccess(OrderListPaidResponse response)
    {
        // 成功！
        if (response != null)
        {
            // 设定订单总数
            process.total = response.total;
            // 添加page数据
            process.addPage((ArrayList<OrderInfo>) response.content);
            if (process.total == 0)
            {
                if (process.view != null)
                    process.view.showActivityToast(R.string.find_no_data);
            }
        }
        process.refreshView();
    }
}
