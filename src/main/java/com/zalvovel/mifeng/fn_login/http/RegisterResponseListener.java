/*
 * Sorts a parsed registration reply into one of the three ResultCallback outcomes by its code
 * field.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.RegisterResponse;

class RegisterResponseListener implements Response.Listener<ResponseNormal<RegisterResponse>> {
    final ResultCallback callback;

    RegisterResponseListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(ResponseNormal<RegisterResponse> response) {
        //接收Gson解析后的数据模型
        if (200==response.code) {
            RegisterResponse data = null;
            try{
                data = response.data;
            }catch(Exception e){

            }
            // A 200 reply without data goes to onFailure with code 0 and the json_parse_fail
            // string, the same method transport errors use.
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(0,
                        MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
            }
        }
        else{
            callback.onError(response.code, response.msg);
        }
    }
}
