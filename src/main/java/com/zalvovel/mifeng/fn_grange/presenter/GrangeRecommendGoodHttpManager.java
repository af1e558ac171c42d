/*
 * Starts the POST request for recommended goods. It hands the request object to a GsonRequest
 * whose response type is ResponseNormal holding an ArrayList of GrangeRecommendGoodResponse, then
 * queues that request with RequestManager. GrangeRecommendGoodResponseListener and
 * GrangeRecommendGoodErrorListener deliver the outcome asynchronously to the same callback.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GrangeRecommendGoodHttpManager {

    public static String tag = "GrangeReCommendGoodListHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);

    public static void requestRecommendGoodList(GrangeRecommendGoodRequest request, ResultCallback callback, Object tag) {
        // The TypeToken subclass keeps the nested generic list type that erasure would drop, so
        // Gson can decode each element.
        Type responseType = new TypeToken<ResponseNormal<ArrayList<GrangeRecommendGoodResponse>>>() {
        }.getType();
        String url = "http://m.shop.example/api/grangeRecommendProducts";
        GsonRequest<ResponseNormal<ArrayList<GrangeRecommendGoodResponse>>> gsonRequest = new GsonRequest<ResponseNormal<ArrayList<GrangeRecommendGoodResponse>>>(Request.Method.POST, url, request, responseType, new GrangeRecommendGoodResponseListener(callback), new GrangeRecommendGoodErrorListener(callback));
        // The tag parameter shadows the static tag field, so the request is filed under the
        // caller's object.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }

}
