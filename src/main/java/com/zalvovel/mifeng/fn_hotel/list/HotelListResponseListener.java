/*
 * Unwraps the hotel list envelope. Code 200 with non-null data goes to onSuccess. Code 200 with
 * null data goes to onFailure with code 0 and json_parse_fail. Any other code goes to onError with
 * the server's code and message.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_hotel.m.HotelListResponse;

class HotelListResponseListener implements Response.Listener<ResponseNormal<HotelListResponse>> {

    final ResultCallback callback;
    HotelListResponseListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<HotelListResponse> listResponseNormal) {
        if(200 == listResponseNormal.code){
            HotelListResponse details = null;
            try {
                details = listResponseNormal.data;
            }catch (Exception exception){
            }
            if (details != null)
                callback.onSuccess(details);
            else
                callback.onFailure(0,
                        MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
        }else {
            // For example, a body with code 500 and msg "busy" leads to onError(500, "busy").
            callback.onError(listResponseNormal.code, listResponseNormal.msg);

        }


    }
}
