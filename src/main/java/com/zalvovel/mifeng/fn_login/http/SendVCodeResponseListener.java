/*
 * Unwraps a parsed send-code reply and reports it in one of three ways. When the code is 200 and
 * data is present, onSuccess gets the payload. When the code is 200 but data is null, onFailure
 * gets code 0 and the parse-failure string. Any other code goes to onError with the server's own
 * code and message.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.SendVCodeResponse;

class SendVCodeResponseListener implements Response.Listener<ResponseNormal<SendVCodeResponse>> {

    final ResultCallback callback;

    SendVCodeResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<SendVCodeResponse> response) {

        SendVCodeResponse obj;
        if (200 == response.code) {

            try {
                obj = response.data;
            } catch (Exception e) {
                obj = null;
            }

            if (obj != null) {
                callback.onSuccess(obj);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(response.code, response.msg);
        }
    }
}
