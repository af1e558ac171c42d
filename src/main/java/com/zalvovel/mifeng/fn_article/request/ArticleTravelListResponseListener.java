/*
 * Logs each parsed list reply and then routes it. Code 200 with data goes to onSuccess, and code
 * 200 with null data goes to onFailure with code 0 and the json_parse_fail message. Any other code
 * goes to onError with the server's code and msg.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListResponse;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;

class ArticleTravelListResponseListener implements Response.Listener<ResponseNormal<ArticleTravelListResponse>> {
    final ResultCallback callback;

    ArticleTravelListResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<ArticleTravelListResponse> t) {
        ArticleTravelListHttp.logger.logObject(ArticleTravelListHttp.tag + " >>  onResponse - t : "+ t.toString());

        if (200 == t.code) {
            ArticleTravelListResponse ArticleTravelListResponse = null;
            try {
                ArticleTravelListResponse = t.data;
            } catch (Exception e) {
            }
            // A null data field under code 200 counts as a parse failure, not an empty success, so
            // the list callback's onFailure runs and appendPage is not called.
            if (ArticleTravelListResponse != null) {
                callback.onSuccess(ArticleTravelListResponse);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(t.code, t.msg);
        }
    }
}
