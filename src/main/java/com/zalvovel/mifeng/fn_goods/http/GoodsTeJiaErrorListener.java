/*
 * Volley error listener for the TeJia list request: any error, whatever its cause, is logged under
 * the manager's tag and reported to the callback as onFailure with code 0 and the localized
 * http_error text, without forwarding the VolleyError.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class GoodsTeJiaErrorListener implements Response.ErrorListener {

    final ResultCallback callback;

    GoodsTeJiaErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        GoodsTeJiaListHttpManager.logger.logObject(GoodsTeJiaListHttpManager.TAG+" >>  onErrorResponse");
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }

}
