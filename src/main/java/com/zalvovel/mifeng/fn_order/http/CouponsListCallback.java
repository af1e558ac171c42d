/*
 * Feeds coupon list results back into a CouponsActivityProcess, updating its total and pages, and
 * ends every path with a redraw.
 */
package com.zalvovel.mifeng.fn_order.http;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_order.m.CouponsListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class CouponsListCallback implements ResultCallback<CouponsListResponse>
{
    final CouponsActivityProcess process;

    CouponsListCallback(CouponsActivityProcess process)
    {
        this.process = process;
    }

    @Override
    public void onError(int code, String msg)
    {
        // 请求失败，或者Json解析异常
        process.refreshView();
        // The redraw above runs first in both cases; code 40001 then sends the view home with the
        // token_error toast, and any other code shows msg as given.
        if (40001 == code)
        {
            if (process.view != null)
                process.view.goHome();
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        }
        else
            ToastUtil.showText(MyApplication.getInstance(), msg);
    }

    @Override
    public void onFailure(int code, String msg)
    {
        // Failures only redraw; the message is not shown.
        process.refreshView();
    }

    /**
     * total is set before addPage and refreshView so the title and the empty or list choice use
     * the new count; a zero total also shows find_no_data.
     */
    @Override
    public void onSuccess(CouponsListResponse response)
    {
        // 成功！
        if (response != null)
        {
            // 设定优惠券总数
            process.total = response.total;
            // 添加page数据
            process.addPage(response.content);
            if (process.total == 0)
            {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
            }
        }
        process.refreshView();
    }
}
