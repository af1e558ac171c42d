package com.zalvovel.mifeng.fn_pay.process;

import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsRequest;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;

import java.lang.reflect.Type;

public class RefundSender {
    public static void send(RefundCounpsonsRequest request, ResultCallback callback, Object mode) {
        Type t1 = new TypeToken<ResponseNormal<RefundCounpsonsResponse>>() {
        }.getType();
        // 1 = POST
        GsonRequest paRequest = new GsonRequest<>(1, "https://m.travel.example/api/ticketRefund", request, t1, new RefundResponseListener(callback), new RefundErrorListener(callback));
        RequestManager.getInstance().addRequest(paRequest, mode);
    }
}
