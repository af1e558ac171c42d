/*
 * Starts the POST request for the grange list. It passes the request object to a GsonRequest whose
 * response type is ResponseNormal<GrangeListResponse>, then queues that request with
 * RequestManager. Results arrive asynchronously through GrangeListResponseListener or
 * GrangeListErrorListener, both wired to the same callback.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_grange.m.GrangeListRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeListResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.lang.reflect.Type;

public class GrangeListHttpManager {

    public static String tag = "GrangeListHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);

    public static void requestGrangeList(GrangeListRequest request, ResultCallback callback, Object tag) {
        // The anonymous TypeToken subclass keeps the generic type argument that erasure would
        // otherwise drop, so Gson can build the nested type.
        Type responseType = new TypeToken<ResponseNormal<GrangeListResponse>>() {
        }.getType();
        String url = "http://m.shop.example/api/grangeList";
        GsonRequest<ResponseNormal<GrangeListResponse>> gsonRequest = new GsonRequest<ResponseNormal<GrangeListResponse>>(Request.Method.POST, url, request, responseType, new GrangeListResponseListener(callback), new GrangeListErrorListener(callback));
        // The tag parameter shadows the static tag field, so the request is filed under the
        // caller's object.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }

}
