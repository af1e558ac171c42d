/*
 * Volley error listener for the refund request sent by RefundSender. Any network error becomes a
 * callback failure with code 0 and the app's http-error string.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class RefundErrorListener implements Response.ErrorListener {
    final ResultCallback callback;

    RefundErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
