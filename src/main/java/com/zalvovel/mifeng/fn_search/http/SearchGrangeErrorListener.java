/*
 * Turns every Volley error from the grange search into a callback failure with code 0 and the
 * localized http_error text, so callers get the same message whatever caused the VolleyError.
 */
package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class SearchGrangeErrorListener implements Response.ErrorListener {

    final private ResultCallback callback;

    SearchGrangeErrorListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
    }

}
