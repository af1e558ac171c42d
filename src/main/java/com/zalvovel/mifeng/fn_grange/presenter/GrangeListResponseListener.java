/*
 * Turns a parsed ResponseNormal into one callback: onSuccess with the data, onFailure when code
 * 200 arrives without data, or onError otherwise.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_grange.m.GrangeListResponse;

class GrangeListResponseListener implements Response.Listener<ResponseNormal<GrangeListResponse>> {

    final ResultCallback callback;

    GrangeListResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<GrangeListResponse> responseNormal) {
        // Only code 200 counts as success; any other code, for example 500, goes to onError with
        // the server's msg unchanged.
        if (200==responseNormal.code) {
            GrangeListResponse result = null;
            try {
                result = responseNormal.data;
            } catch (Exception e) {
            }
            // Null data under code 200 is reported as a JSON parse failure with code 0.
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(responseNormal.code, responseNormal.msg);
        }
    }
}
