/*
 * Builds and queues the POST that checks a mobile number and sends a verification code.
 * GsonRequest sends the request bean and parses the reply into ResponseNormal<SendVCodeResponse>.
 * The outcome goes to one of two listeners, and both report to the same ResultCallback. The
 * caller's tag is handed to RequestManager together with the request.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.SendVCodeRequest;
import com.zalvovel.mifeng.fn_login.m.SendVCodeResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class SendVCodeHttpManager {

    public static String TAG = "SendVCodeHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    static public void sendVCode(SendVCodeRequest requestBean, ResultCallback callback, Object tag){

        // An anonymous TypeToken subclass keeps the full nested generic type, which a plain class
        // literal loses to erasure, so Gson can build the inner SendVCodeResponse.
        Type type = new TypeToken<ResponseNormal<SendVCodeResponse>>(){}.getType();

        GsonRequest<ResponseNormal<SendVCodeResponse>> gsonRequest = new GsonRequest<ResponseNormal<SendVCodeResponse>>(
                                                                            Request.Method.POST,
                                                                            "https://m.app.example/api/checkMobileAndSendVCode",
                                                                            requestBean,
                                                                            type,
                                                                            new SendVCodeResponseListener(callback),
                                                                            new SendVCodeErrorListener(callback)
                                                                        );

        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }

}
