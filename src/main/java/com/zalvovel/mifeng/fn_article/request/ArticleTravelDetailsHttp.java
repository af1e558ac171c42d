/*
 * Builds a POST GsonRequest for one article's details and queues it through RequestManager under
 * requestTag. The parsed ResponseNormal wrapper goes to ArticleTravelDetailsResponseListener and
 * transport errors go to ArticleTravelDetailsErrorListener, and both report to the same
 * ResultCallback.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsRequest;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsResponse;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;

import java.lang.reflect.Type;

public class ArticleTravelDetailsHttp {
    public static void fetch(ArticleTravelDetailsRequest request, ResultCallback resultCallback, Object requestTag) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // ResponseNormal wrapper with its data field typed as ArticleTravelDetailsResponse.
        Type type = new TypeToken<ResponseNormal<ArticleTravelDetailsResponse>>() {}.getType();
        // The request's fields are written into the body when GsonRequest is constructed.
        GsonRequest<ResponseNormal<ArticleTravelDetailsResponse>> gsonRequest = new GsonRequest<ResponseNormal<ArticleTravelDetailsResponse>>(Request.Method.POST,
                "http://m.travelapp.example/api/getStrategyInfo", request, type,
                new ArticleTravelDetailsResponseListener(resultCallback),
                new ArticleTravelDetailsErrorListener(resultCallback));

        RequestManager.getInstance().addRequest(gsonRequest, requestTag);
    }
}
