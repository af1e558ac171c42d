/*
 * Routes a parsed recommended-goods response to one callback: onSuccess with the list, onFailure
 * when code 200 carries no list, or onError otherwise.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;

import java.util.ArrayList;

class GrangeRecommendGoodResponseListener implements Response.Listener<ResponseNormal<ArrayList<GrangeRecommendGoodResponse>>> {

    final ResultCallback callback;

    GrangeRecommendGoodResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<ArrayList<GrangeRecommendGoodResponse>> responseNormal) {
        // Only code 200 is success; every other code reaches onError with the server's code and
        // msg.
        if (200==responseNormal.code) {
            ArrayList<GrangeRecommendGoodResponse> result = null;
            try {
                result = responseNormal.data;
            } catch (Exception e) {
            }
            // An empty but non-null list still counts as success; only null data becomes the
            // parse-failure message with code 0.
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
