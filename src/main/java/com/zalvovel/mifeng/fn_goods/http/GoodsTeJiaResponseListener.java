/*
 * Turns a parsed TeJia list reply into one callback call: code 200 with data goes to onSuccess,
 * code 200 without data to onFailure with code 0 and the json_parse_fail text, and any other code
 * to onError with the server's code and message.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsTeJiaListResponse;

class GoodsTeJiaResponseListener implements Response.Listener<ResponseNormal<GoodsTeJiaListResponse>> {

    final ResultCallback callback;

    GoodsTeJiaResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<GoodsTeJiaListResponse> t) {
        GoodsTeJiaListHttpManager.logger.logObject(GoodsTeJiaListHttpManager.TAG + " >>  onResponse - t : " +t.toString());
        // For example, a reply with code 500 calls onError(500, msg), while a 200 reply whose data
        // is missing ends in onFailure instead.
        if (200 == t.code ) {
            GoodsTeJiaListResponse data = null;
            try {
                data = t.data;
            } catch (Exception e) {
                //ignore
            }
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        } else {
            callback.onError(t.code, t.msg);
        }
    }
}
