/*
 * Sends the grange search as a POST through the shared RequestManager and routes the outcome to
 * one ResultCallback. The reply is parsed as ResponseNormal<SearchGrangeResponse>.
 * SearchGrangeResponseListener then calls onSuccess for code 200 with data, onFailure for code 200
 * without data, and onError with the server's code and msg otherwise. Transport errors go to
 * SearchGrangeErrorListener, which reports onFailure with code 0.
 */
package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_search.m.SearchGrangeResponse;
import com.zalvovel.mifeng.fn_search.m.SearchRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.lang.reflect.Type;

/**
 *      Sends search requests to the server.
 */
public class SearchGrangeHttpManager {

    public static String tag=SearchGrangeHttpManager.class.getSimpleName();
    public static Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
            AuthorType.ZhiQi,tag);

    /**
     * 该函数是调用服务端接口得到数据
     *
     * @param searchRequest
     * @param resultCallback
     * @param keyword
     */
    public static void searchGrange(SearchRequest searchRequest, ResultCallback resultCallback,
                                    Object keyword) {

        // The anonymous TypeToken subclass keeps the full nested generic type, which erasure would
        // otherwise drop, so Gson can build both ResponseNormal and its SearchGrangeResponse data.
        Type type = new TypeToken<ResponseNormal<SearchGrangeResponse>>() {}.getType();
        GsonRequest<ResponseNormal<SearchGrangeResponse>> normalGsonRequest =
            new GsonRequest<>(Request.Method.POST,
                "http://m.travelapp.example/api/search",
                searchRequest,
                type,
                new SearchGrangeResponseListener(resultCallback),
                new SearchGrangeErrorListener(resultCallback));

        // keyword is handed to RequestManager together with the request; it is not copied into
        // searchRequest.
        RequestManager.getInstance().addRequest(normalGsonRequest,keyword);
    }
}
