/*
 * Sends the check on whether an order can be paid as a Volley POST: the request object goes to
 * GsonRequest, the reply is expected as ResponseNormal<CheckOrderCanPayResponse>, and the two
 * listener classes route outcomes to the caller's ResultCallback. A parsed reply is split by its
 * server code in CheckOrderResponseListener, while a transport error becomes onFailure in
 * CheckOrderErrorListener. The call only enqueues the request and returns; results arrive later.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_pay.m.CheckOrderCanPayRequest;
import com.zalvovel.mifeng.fn_pay.m.CheckOrderCanPayResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class CheckOrderCanPayHttpManager{
    public static String TAG = CheckOrderCanPayHttpManager.class.getSimpleName();
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, TAG);

    public static void checkOrderCanPay(
            CheckOrderCanPayRequest request,
            ResultCallback callback,
            Object tag) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a class
        // literal cannot express because of erasure.
        Type type = new TypeToken<ResponseNormal<CheckOrderCanPayResponse>>() {
        }.getType();

        GsonRequest<ResponseNormal<CheckOrderCanPayResponse>> gsonRequest = new GsonRequest<ResponseNormal<CheckOrderCanPayResponse>>(
                Request.Method.POST,
                "https://api.shop.example/api/checkOrderValid",
                request,
                type,
                new CheckOrderResponseListener(callback),
                new CheckOrderErrorListener(callback));
        // The request is queued under the caller's tag.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }
}
