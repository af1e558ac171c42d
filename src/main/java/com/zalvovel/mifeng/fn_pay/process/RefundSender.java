/*
 * Sends a refund request as a Volley POST, handing the request object to GsonRequest so the reply
 * is parsed into ResponseNormal of RefundCounpsonsResponse. Both listeners report to the same
 * callback.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsRequest;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;

import java.lang.reflect.Type;

public class RefundSender {
    public static void send(RefundCounpsonsRequest request, ResultCallback callback, Object tag) {
        // The anonymous TypeToken subclass keeps the nested generic arguments at runtime so Gson
        // can build the full reply type.
        Type type = new TypeToken<ResponseNormal<RefundCounpsonsResponse>>() {
        }.getType();
        GsonRequest refundRequest = new GsonRequest<>(Request.Method.POST, "https://m.travel.example/api/ticketRefund", request, type, new RefundResponseListener(callback), new RefundErrorListener(callback));
        // The caller's tag is queued with the request in RequestManager.
        RequestManager.getInstance().addRequest(refundRequest, tag);
    }
}
