/*
 * Sends the by-order coupon query as a Volley POST whose body Gson parses into a ResponseNormal
 * envelope around a list. The outcome becomes exactly one call on a ResultCallback. The two nested
 * listeners share that callback: Volley errors go to onFailure, while a parsed envelope goes to
 * onSuccess, onFailure or onError depending on its code and data.
 */
package com.zalvovel.mifeng.fn_order.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdRequest;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CouponsFromOrderHttpManager
{
    public static String TAG = "CounponsFromOrderIdHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    public static void getCouponsFromOrderId(CouponsFromOrderIdRequest request, ResultCallback callback, Object requestTag)
    {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested list of CouponsFromOrderIdResponse objects.
        Type type = new TypeToken<ResponseNormal<ArrayList<CouponsFromOrderIdResponse>>>() {}.getType();
        GsonRequest gsonRequest = new GsonRequest(com.android.volley.Request.Method.POST, "https://m.shop.example/api/getTicketsByOId", request, type,
                new CouponsFromOrderResponseListener(callback),
                new CouponsFromOrderErrorListener(callback));

        // The callback parameter is raw-typed, so the compiler does not check that it accepts an
        // ArrayList of responses.
        RequestManager.getInstance().addRequest(gsonRequest, requestTag);

    }

    /**
     * 发送http请求失败
     */
    static class CouponsFromOrderErrorListener implements Response.ErrorListener
    {
        final ResultCallback callback;

        CouponsFromOrderErrorListener(ResultCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            // 网络错误
            callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
        }

    }

    /**
     * 发送http请求成功
     */
    static class CouponsFromOrderResponseListener implements Response.Listener<ResponseNormal<ArrayList<CouponsFromOrderIdResponse>>>
    {
        final ResultCallback callback;

        CouponsFromOrderResponseListener(ResultCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void onResponse(ResponseNormal<ArrayList<CouponsFromOrderIdResponse>> response)
        {
            // 成功！
            if (200 == response.code)
            {
                ArrayList<CouponsFromOrderIdResponse> data = null;
                try
                {
                    data = response.data;
                }
                catch (Exception e)
                {
                }

                if (data != null)
                {
                    callback.onSuccess(data);
                }
                else
                {
                    // Json解析异常
                    callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
                }
            }
            else
            {
                // 请求处理失败
                callback.onError(response.code, response.msg);
            }

        }

    }

}
