/*
 * Posts an order-list query through Volley and reports the outcome to a ResultCallback.
 * fetchOrderList builds a POST GsonRequest that serializes the request object and parses the reply
 * as ResponseNormal wrapping OrderListPaidResponse. It then queues the request with the shared
 * RequestManager under the caller's tag object. The response listener chooses onSuccess, onFailure
 * or onError from the reply's code and data, and the error listener turns any VolleyError into
 * onFailure with type 0 and the http_error string.
 */
package com.zalvovel.mifeng.fn_order.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidRequest;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class OrderListPaidHttpManager {
    public static String TAG = OrderListPaidHttpManager.class.getSimpleName();
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    public static void fetchOrderList(OrderListPaidRequest request, ResultCallback<OrderListPaidResponse> callback, Object clsCls){

        OrderListPaidResponseListener responseListener = new OrderListPaidResponseListener(callback);
        OrderListPaidErrorListener errorListener = new OrderListPaidErrorListener(callback);

        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // parse the nested data field as OrderListPaidResponse.
        Type type = new TypeToken<ResponseNormal<OrderListPaidResponse>>() {}.getType();
        GsonRequest getRequest = new GsonRequest<>(Request.Method.POST, "https://m.shop.example/api/getOrders", request, type, responseListener, errorListener);

        RequestManager.getInstance().addRequest(getRequest, clsCls);

    }


    static class OrderListPaidResponseListener implements Response.Listener<ResponseNormal<OrderListPaidResponse>> {
        final ResultCallback callback;
        OrderListPaidResponseListener(ResultCallback callback){
            this.callback = callback;
        }

        @Override
        public void onResponse(ResponseNormal<OrderListPaidResponse> response) {
            // Only code 200 counts as success; any other code reaches onError with the server's
            // code and msg unchanged.
            if (200 == response.code) {
                OrderListPaidResponse responseBody = null;

                try {
                    responseBody = response.data;

                }catch(Exception e){

                }

                // A 200 reply whose data is null goes to onFailure with type 0 and the
                // json_parse_fail string, not to onSuccess.
                if(responseBody!=null){

                    callback.onSuccess(responseBody);
                }

                else{
                    callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
                }
            }
            else{
                callback.onError(response.code, response.msg);
            }
        }
    }

    static class OrderListPaidErrorListener implements Response.ErrorListener {
        final ResultCallback callback;
        OrderListPaidErrorListener(ResultCallback callback){
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
        }
    }
}
