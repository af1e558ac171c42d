/*
 * Maps the refund endpoint's wrapped response onto a ResultCallback. Code 200 with data gives
 * onSuccess, and code 200 without data gives onFailure with code 0 and the parse-fail text. Any
 * other code is passed with its msg to onError.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsResponse;

class RefundResponseListener implements Response.Listener<ResponseNormal<RefundCounpsonsResponse>> {
    final ResultCallback callback;

    RefundResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<RefundCounpsonsResponse> refundCounpsonsResponseResponseNormal) {
        if (200 == refundCounpsonsResponseResponseNormal.code) {
            RefundCounpsonsResponse response = null;
            try {
                response = refundCounpsonsResponseResponseNormal.data;
            } catch (Exception e) {

            }
            // A 200 reply whose data field is null is reported as a parse failure rather than a
            // success.
            if (response != null) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(refundCounpsonsResponseResponseNormal.code, refundCounpsonsResponseResponseNormal.msg);
        }
    }
}
