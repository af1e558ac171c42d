/*
 * Logs the transport error through ArticleTravelListHttp's shared logger and reports it as
 * onFailure with code 0 and the localized http_error string; the VolleyError details are not
 * passed on.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class ArticleTravelListErrorListener implements Response.ErrorListener {
    final ResultCallback callback;

    ArticleTravelListErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ArticleTravelListHttp.logger.logObject(ArticleTravelListHttp.tag + " >>  onErrorResponse");
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
