/*
 * Posts a grange details request through Volley and turns the enveloped reply into ResultCallback
 * calls. Gson parses the body into a ResponseNormal wrapper. Code 200 with data leads to
 * onSuccess, code 200 without data leads to onFailure with the parse-failure text, any other code
 * leads to onError with the server's code and message, and a transport error leads to onFailure
 * with the HTTP-error text.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class GrangeDetailsHttpManager {

    public static String TAG = "GrangeDetailsHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    /**
     * Each reply or error invokes one of the three callback methods. The callback is raw-typed, so
     * its onSuccess receives the unwrapped GrangeDetailsResponse. The caller's tag is handed to
     * RequestManager along with the request.
     */
    public static void fetchDetails(final GrangeDetailsRequest request, final ResultCallback callback, Object tag) {

        // An anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so
        // Gson can build the nested data field.
        Type type = new TypeToken<ResponseNormal<GrangeDetailsResponse>>() {
        }.getType();

        GsonRequest<ResponseNormal<GrangeDetailsResponse>> gsonRequest = new GsonRequest<ResponseNormal<GrangeDetailsResponse>>(
                Request.Method.POST,
                "http://m.app.example/api/grangeDetail",
                request, type,
                new Response.Listener<ResponseNormal<GrangeDetailsResponse>>() {

                    @Override
                    public void onResponse(ResponseNormal<GrangeDetailsResponse> resp) {

                        if (200 == resp.code) {

                            GrangeDetailsResponse finalResp = null;

                            try {
                                finalResp = resp.data;
                            } catch (Exception e) {
                            }

                            if (finalResp != null) {
                                callback.onSuccess(finalResp);
                            } else {
                                // Failures produced here pass 0 as the code and take a localized
                                // message from string resources.
                                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
                            }

                        } else {
                            callback.onError(resp.code ,resp.msg);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
            }
        });

        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }
}
