/*
 * Sends the login POST with the given LoginRequest as its body. The reply goes back to the
 * caller's ResultCallback through LoginResponseListener for parsed replies and LoginErrorListener
 * for transport errors.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.LoginRequest;
import com.zalvovel.mifeng.fn_login.m.LoginResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.network.RequestSetup;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class LoginHttpManager {

    public static String TAG = "LoginHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    public static void login(LoginRequest loginRequest, ResultCallback callback, Object tag) {

        // Runs before the request is built. Of the three request managers here, only login calls
        // RequestSetup.prepare.
        RequestSetup.prepare();

        // The TypeToken subclass keeps the full generic type ResponseNormal<LoginResponse>, so
        // Gson can build the nested data object.
        Type type = new TypeToken<ResponseNormal<LoginResponse>>() {
        }.getType();

        GsonRequest gsonRequest = new GsonRequest( Request.Method.POST,
                "https://m.app.example/api/login", loginRequest,
                type, new LoginResponseListener(callback), new LoginErrorListener(callback));

        RequestManager.getInstance().addRequest(gsonRequest, tag);

    }
}
