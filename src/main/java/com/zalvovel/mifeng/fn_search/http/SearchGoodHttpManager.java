/*
 * Issues the goods search as a Volley POST that sends the SearchRequest and has Gson parse the
 * reply into ResponseNormal<SearchGoodResponse>. The parsed reply goes to
 * SearchGoodResponseListener and network errors to SearchGoodErrorListener, both wrapping the same
 * callback, and RequestManager queues the request under the caller's tag.
 */
package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_search.m.SearchGoodResponse;
import com.zalvovel.mifeng.fn_search.m.SearchRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class SearchGoodHttpManager {

    public static String TAG = "SearchGoodHttpManager";

    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    /**
     * 根据关键词搜索产品
     */
    public static void requestGoods(SearchRequest request, ResultCallback callback, Object tag) {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, which Gson
        // needs to build the nested response type.
        Type type = new TypeToken<ResponseNormal<SearchGoodResponse>>() {
        }.getType();

        GsonRequest gsonRequest =
                new GsonRequest<>(Request.Method.POST,
                        "http://m.app.example/api/search",
                        request,
                        type,
                        new SearchGoodResponseListener(callback),
                        new SearchGoodErrorListener(callback)
                );
        // The caller's tag travels with the request into RequestManager.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }
}
