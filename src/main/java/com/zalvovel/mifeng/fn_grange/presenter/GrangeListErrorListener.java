/*
 * Turns any Volley failure into callback.onFailure with code 0 and the app's http_error message,
 * so the caller never receives the VolleyError or learns which kind of failure it was.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class GrangeListErrorListener implements Response.ErrorListener {

    final ResultCallback callback;

    GrangeListErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
