/*
 * Turns every Volley transport error for the verification-code check into onFailure with code 0
 * and the http_error string resource. The VolleyError's own details are not passed on.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class IsNeedVCodeErrorListener implements Response.ErrorListener {
    final ResultCallback callback;

    IsNeedVCodeErrorListener(ResultCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(0,
                MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
