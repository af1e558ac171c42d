/*
 * Turns any Volley transport error into callback.onFailure with code 0 and the localized
 * http_error string, discarding the VolleyError itself.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class ArticleTravelDetailsErrorListener implements Response.ErrorListener {
    final ResultCallback callback;

    ArticleTravelDetailsErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
