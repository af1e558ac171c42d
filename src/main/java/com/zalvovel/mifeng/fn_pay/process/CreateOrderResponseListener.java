/*
 * Splits a parsed create-order reply three ways. Code 200 with data goes to onSuccess. Code 200
 * with missing data goes to onFailure with code 0 and the json_parse_fail text. Any other code
 * goes to onError with the server's code and message.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderResponse;

class CreateOrderResponseListener
        implements Response.Listener<ResponseNormal<CreateOrderResponse>> {

    final private ResultCallback callback;

    CreateOrderResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<CreateOrderResponse> response) {
        if (200 == response.code) {
            // A 200 reply without data counts as a parse failure, not a success.
            CreateOrderResponse data = null;
            try {
                data = response.data;
            } catch (Exception e) {
            }
            if (null != data) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(0,
                        MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(response.code, response.msg);
        }
    }
}
