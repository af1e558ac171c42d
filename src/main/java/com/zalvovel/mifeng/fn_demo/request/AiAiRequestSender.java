/*
 * Sends a GET request for the AiAi test data and logs the parsed result. requestAiAiTest builds a
 * GsonRequest typed as ResponseNormal<AiAiTestResponse>, adds it to the shared RequestManager
 * queue and returns at once. The queue later calls ResponseListener with the parsed body, or
 * ErrorListener on failure. Both listeners only write to the static logger that the nested classes
 * share with the outer class.
 */
package com.zalvovel.mifeng.fn_demo.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.fn_demo.m.AiAiTestInfo;
import com.zalvovel.mifeng.fn_demo.m.AiAiTestRequest;
import com.zalvovel.mifeng.fn_demo.m.AiAiTestResponse;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class AiAiRequestSender {

    public static String TAG = "RequestAiAiApiHttpProcessTest";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    public static void requestAiAiTest(String aiaiUrl, AiAiTestRequest requestParam, ResponseCallback callback) {

        // The anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so
        // Gson can parse the nested data object and its result list.
        Type type = (new TypeToken<ResponseNormal<AiAiTestResponse>>() {
        }).getType();
        logger.logObject(TAG + " >> requestAiAiTest");

        GsonRequest<ResponseNormal<AiAiTestResponse>> request = new GsonRequest<ResponseNormal<AiAiTestResponse>>(Request.Method.GET, aiaiUrl,
                type, new ResponseListener(), new ErrorListener());
        // Adding the request to the queue starts it asynchronously, so nothing is returned to the
        // caller.
        RequestManager.getInstance().getRequestQueue().add(request);
    }


    /**
     * 请求成功后打印解析结果
     */
    static class ResponseListener implements Response.Listener<ResponseNormal<AiAiTestResponse>> {

        @Override
        public void onResponse(ResponseNormal<AiAiTestResponse> response) {
            logger.logObject(TAG + " >> ResponseListener - onResponse");
            // Collects code, msg, total and one game_id line per entry into a single log message;
            // a body with two result entries gives five lines: statusCode, msg, total and two
            // game_id lines.
            StringBuffer sbuffer = new StringBuffer();
            sbuffer.append("statusCode: ").append(response.code).append("\n");
            sbuffer.append("msg: ").append(response.msg).append("\n");
            sbuffer.append("total: ").append(response.data.total).append("\n");
            for (AiAiTestInfo info : response.data.result){
                sbuffer.append("game_id: ").append(info.game_id).append("\n");
            }
            logger.logObject(TAG + " >> parseNetworkResponse >> " + sbuffer.toString());
        }
    }

    /**
     * 请求出错的回调
     */
    static class ErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Logs only a marker line; the VolleyError itself is not written out.
            logger.logObject(TAG + " >> ResponseErrorListener - onErrorResponse");
        }
    }
}
