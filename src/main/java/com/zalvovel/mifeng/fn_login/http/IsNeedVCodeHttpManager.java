/*
 * Builds and queues the POST that asks the server whether login needs a verification code. The
 * given IsNeedVCodeRequest is the body, and GsonRequest parses the reply into
 * ResponseNormal<IsNeedVCodeResponse>. The result reaches the callback through
 * IsNeedVCodeResponseListener or IsNeedVCodeErrorListener.
 */
package com.zalvovel.mifeng.fn_login.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_login.m.IsNeedVCodeRequest;
import com.zalvovel.mifeng.fn_login.m.IsNeedVCodeResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class IsNeedVCodeHttpManager {

    public static String TAG = "IsNeedVCodeHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    /**
     * LoginPresenter.checkNeedVCode calls this with a null request, which is handed to GsonRequest
     * unchanged.
     */
    public static void requestIsNeedVCode(IsNeedVCodeRequest is, ResultCallback callback, Object tag) {
        //GsonRequset 请求需要设置的类型。
        Type type = new TypeToken<ResponseNormal<IsNeedVCodeResponse>>() {
        }.getType();

        GsonRequest gsonRequest = new GsonRequest( Request.Method.POST,
                "http://m.app.example/api/needVerifyCode", is,
                type, new IsNeedVCodeResponseListener(callback), new IsNeedVCodeErrorListener(callback));

        RequestManager.getInstance().addRequest(gsonRequest, tag);

    }
}
