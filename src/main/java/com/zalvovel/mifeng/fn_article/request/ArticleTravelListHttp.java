/*
 * Sends one page request for the travel article list as a POST GsonRequest and queues it through
 * RequestManager under requestTag. Parsed replies go to ArticleTravelListResponseListener and
 * transport errors go to ArticleTravelListErrorListener, and both report to the caller's
 * ResultCallback. The static tag and logger are also used by those two listeners.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListRequest;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListResponse;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class ArticleTravelListHttp {
    public static String tag = "ArticleTravelListHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    public static void fetch(ArticleTravelListRequest request, ResultCallback resultCallback, Object requestTag) {

        // The TypeToken keeps the generic ResponseNormal<ArticleTravelListResponse> type, so Gson
        // fills data with the list response.
        Type type = new TypeToken<ResponseNormal<ArticleTravelListResponse>>() {}.getType();
        // The request's current page is serialized when GsonRequest is built, so a later page++
        // does not change a request already queued.
        GsonRequest<ResponseNormal<ArticleTravelListResponse>> gsonRequest = new GsonRequest<ResponseNormal<ArticleTravelListResponse>>(Request.Method.POST,
                "http://m.travelapp.example/api/strategyList", request, type,
                new ArticleTravelListResponseListener(resultCallback),
                new ArticleTravelListErrorListener(resultCallback));

        RequestManager.getInstance().addRequest(gsonRequest, requestTag);


    }
}
