/*
 * Turns any Volley network error into onFailure with code 0 and the app's generic HTTP-error
 * string, discarding the VolleyError details, so callers handle transport errors like other
 * failures.
 */
package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class SearchGoodErrorListener implements Response.ErrorListener {

    final ResultCallback callback;

    SearchGoodErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));

    }
}
