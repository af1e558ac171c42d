package com.zalvovel.mifeng.fn_search.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_search.m.SearchGrangeResponse;

/**
 * Splits a parsed server reply into onSuccess, onFailure or onError on the caller's callback.
 */
class SearchGrangeResponseListener implements Response.Listener<ResponseNormal<SearchGrangeResponse>> {

    final private ResultCallback callback;

    SearchGrangeResponseListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<SearchGrangeResponse> searchGroupResponseNormal) {
        int code = searchGroupResponseNormal.code;

        // Only code 200 counts as success. Any other code goes to onError with the server's own
        // msg.
        if(200 == code){

            //Successful get data; now let us check data equal to null or not;
            SearchGrangeResponse groupResult= null;

            try{
                groupResult = searchGroupResponseNormal.data;
            }catch(Exception ex){

            }

            // A 200 reply with null data goes to onFailure with code 0 and json_parse_fail, so
            // onSuccess never receives null.
            if(null != groupResult){
                callback.onSuccess(groupResult);
            }else{

                //Json data get null, maybe server didn't return especial data or json parser exception;
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        }else {
            callback.onError(code, searchGroupResponseNormal.msg);
        }
    }
}
