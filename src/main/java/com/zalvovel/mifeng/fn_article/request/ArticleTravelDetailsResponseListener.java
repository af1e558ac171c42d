/*
 * Unwraps a parsed ResponseNormal for the details request. Code 200 with a data payload goes to
 * onSuccess, and code 200 without data goes to onFailure with the json_parse_fail message. Any
 * other code goes to onError with the server's code and msg.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsResponse;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;

class ArticleTravelDetailsResponseListener implements Response.Listener<ResponseNormal<ArticleTravelDetailsResponse>> {
    final ResultCallback callback;

    ArticleTravelDetailsResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<ArticleTravelDetailsResponse> responseNormal) {
        if (200 == responseNormal.code) {
            ArticleTravelDetailsResponse articleTravelDetailsResponse = null;
            try {
                articleTravelDetailsResponse = responseNormal.data;
            } catch (Exception e) {
            }
            if (articleTravelDetailsResponse != null) {
                callback.onSuccess(articleTravelDetailsResponse);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            // ArticleTravelDetailsCallback shows msg only when it is not empty.
            callback.onError(responseNormal.code, responseNormal.msg);
        }
    }
}
