/*
 * Reports any Volley failure of the recommended-goods request as callback.onFailure with code 0
 * and the http_error message, discarding the VolleyError details.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class GrangeRecommendGoodErrorListener implements Response.ErrorListener {

    final ResultCallback callback;

    GrangeRecommendGoodErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
