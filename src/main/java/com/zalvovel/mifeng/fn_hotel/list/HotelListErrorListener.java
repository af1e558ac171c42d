/*
 * Turns every Volley transport error into callback.onFailure with code 0 and the http_error
 * string. The VolleyError itself is not passed on.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class HotelListErrorListener implements Response.ErrorListener {

    final ResultCallback callback;
    HotelListErrorListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Code 0 is also what the response listener reports for a missing body, so the code alone
        // does not tell the two apart.
        callback.onFailure(0,
                MyApplication.getInstance().getResources().getString(R.string.http_error));
    }
}
