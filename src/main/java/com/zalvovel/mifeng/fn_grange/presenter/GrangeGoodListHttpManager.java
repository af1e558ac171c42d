/*
 * Posts a paged grange products request through Volley and maps the reply onto ResultCallback.
 * Gson parses the body into a ResponseNormal wrapper around GrangeGoodResponse. Code 200 with data
 * calls onSuccess, and code 200 with null data calls onFailure with the parse-failure string.
 * Other codes call onError with the server's code and message, and network or HTTP errors call
 * onFailure with the HTTP-error string.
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
import com.zalvovel.mifeng.fn_grange.m.GrangeGoodRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeGoodResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class GrangeGoodListHttpManager {

    public static String TAG = "GrangeGoodListHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    /**
     * The request object carries the page, page size and grange id, and it is passed to
     * GsonRequest together with the target type. The raw-typed callback receives the unwrapped
     * GrangeGoodResponse.
     */
    public static void fetchGoodList(final GrangeGoodRequest request, final ResultCallback callback, Object tag) {

        // An anonymous TypeToken captures the full generic type so Gson can deserialise the nested
        // GrangeGoodResponse.
        Type type = new TypeToken<ResponseNormal<GrangeGoodResponse>>() {
        }.getType();

        GsonRequest<ResponseNormal<GrangeGoodResponse>> gsonRequest = new GsonRequest<ResponseNormal<GrangeGoodResponse>>(
                Request.Method.POST,
                "http://m.app.example/api/grangeProducts",
                request, type,
                new Response.Listener<ResponseNormal<GrangeGoodResponse>>() {

                    @Override
                    public void onResponse(ResponseNormal<GrangeGoodResponse> resp) {

                        if (200 == resp.code) {

                            GrangeGoodResponse finalResp = null;

                            try {
                                finalResp = resp.data;
                            } catch (Exception e) {
                            }

                            if (finalResp != null) {
                                callback.onSuccess(finalResp);
                            } else {
                                // Locally produced failures pass 0 as the code, with the message
                                // taken from string resources.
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

        // The request is queued through RequestManager under the caller's tag.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }
}
