/*
 * Sends the paged coupon list request as a Volley POST and maps the result onto one call of a
 * ResultCallback; CouponsActivityProcess passes a CouponsListCallback. Gson parses the body into a
 * ResponseNormal envelope around a CouponsListResponse. The error listener splits Volley errors by
 * message, and the response listener splits envelopes by code and data.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_order.m.CouponsListRequest;
import com.zalvovel.mifeng.fn_order.m.CouponsListResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class CouponsHttpManager
{
    public static String TAG = "CouponsHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    public static void getCoupons(CouponsListRequest request, ResultCallback callback, Object requestTag)
    {
        // The TypeToken keeps the generic envelope type so Gson can build a CouponsListResponse
        // for the data field.
        Type type = new TypeToken<ResponseNormal<CouponsListResponse>>() {}.getType();
        GsonRequest gsonRequest = new GsonRequest(com.android.volley.Request.Method.POST, "https://m.shop.example/api/getTickets", request, type,
                new CouponsResponseListener(callback),
                new CouponsErrorListener(callback));

        RequestManager.getInstance().addRequest(gsonRequest, requestTag);

    }

    /**
     * 发送http请求失败
     */
    static class CouponsErrorListener implements Response.ErrorListener
    {
        final ResultCallback callback;

        CouponsErrorListener(ResultCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError)
        {
            // A VolleyError whose message equals the json_parse_fail string goes to onError with
            // code 0, and any other or null error goes to onFailure with http_error. The split
            // matters because CouponsListCallback shows a toast for onError but only redraws for
            // onFailure.
            if (volleyError != null && TextUtils.equals(volleyError.getMessage(), MyApplication.getInstance().getResources().getString(R.string.json_parse_fail)))
            {
                // Json解析异常
                callback.onError(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
            else
            {
                // 网络错误
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
            }
        }

    }

    /**
     * 发送http请求成功
     */
    static class CouponsResponseListener implements Response.Listener<ResponseNormal<CouponsListResponse>>
    {
        final ResultCallback callback;

        CouponsResponseListener(ResultCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void onResponse(ResponseNormal<CouponsListResponse> response)
        {
            // 成功！
            if (200 == response.code)
            {
                CouponsListResponse data = null;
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
