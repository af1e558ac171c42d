/*
 * Unwraps the parsed ResponseNormal envelope: code 200 with data goes to onSuccess, code 200
 * without data becomes onFailure with the JSON-parse-failure string, and any other code goes to
 * onError with the server's code and message.
 */
package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_search.m.SearchGoodResponse;

class SearchGoodResponseListener implements Response.Listener<ResponseNormal<SearchGoodResponse>> {

    final ResultCallback callback;

    SearchGoodResponseListener(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onResponse(ResponseNormal<SearchGoodResponse> response) {
        if (200 == response.code) {
            SearchGoodResponse result = null;
            try {
                result = response.data;

            } catch (Exception e) {
            }

            // A 200 reply whose data is null is reported as a parse failure with code 0.
            if (result != null) {
                callback.onSuccess(result);

            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));

            }

        } else {
            callback.onError(response.code, response.msg);
        }
    }
}
