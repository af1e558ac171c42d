/*
 * Sends the registration POST to the registerOrResetPwd endpoint with the given RegisterRequest as
 * its body. The reply goes back through RegisterResponseListener or RegisterErrorListener into the
 * caller's ResultCallback.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.RegisterRequest;
import com.zalvovel.mifeng.fn_login.m.RegisterResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class RegisterHttpManager {

    public static String TAG = "RegisterHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    /**
     * Unlike LoginHttpManager.login, this method does not call RequestSetup.prepare before
     * building the request.
     */
    public static void register(RegisterRequest rg, ResultCallback callback, Object tag) {
        //GsonRequset 请求需要设置的类型。
        Type type = new TypeToken<ResponseNormal<RegisterResponse>>() {
        }.getType();

        GsonRequest gsonRequest = new GsonRequest( Request.Method.POST,
                "https://m.app.example/api/registerOrResetPwd", rg,
                type, new RegisterResponseListener(callback), new RegisterErrorListener(callback));

        RequestManager.getInstance().addRequest(gsonRequest, tag);

    }
}
