/*
 * Sends the TeJia list query: loadTeJiaList posts the request object as a Gson-parsed request and
 * queues it with RequestManager under the caller's tag. The same callback is handed to both
 * listeners, so it hears from whichever one Volley invokes for the reply. The public static TAG
 * and logger are shared with those listeners for their log lines.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsTeJiaListRequest;
import com.zalvovel.mifeng.fn_goods.m.GoodsTeJiaListResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class GoodsTeJiaListHttpManager {

    public static String TAG = "GoodsHotListHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    public static void loadTeJiaList(final GoodsTeJiaListRequest request, ResultCallback resultCallback, Object tag) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise lose, so Gson can build ResponseNormal with GoodsTeJiaListResponse as
        // its data.
        Type type = new TypeToken<ResponseNormal<GoodsTeJiaListResponse>>() {}.getType();
        GsonRequest gsonRequest = new GsonRequest<>(
                Request.Method.POST,
                "http://m.shop.example/api/tejiaList",
                request,
                type,
                new GoodsTeJiaResponseListener(resultCallback),
                new GoodsTeJiaErrorListener(resultCallback));
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }

}
