/*
 * Enqueues a create-order POST through Volley. The request object goes to GsonRequest, and the
 * reply is expected as ResponseNormal<CreateOrderResponse>. CreateOrderResponseListener and
 * CreateOrderErrorListener deliver the outcome to the caller's ResultCallback. The method returns
 * at once; results arrive asynchronously.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderRequest;
import com.zalvovel.mifeng.fn_pay.m.CreateOrderResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class CreateOrderHttpManager {
	public static String TAG = CreateOrderHttpManager.class.getSimpleName();
	public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, TAG);
	
	 public static void createOrder(
	 		CreateOrderRequest request,
	        ResultCallback callback,
	        Object tag) {
     // The anonymous TypeToken subclass keeps the full generic type at runtime despite erasure.
     Type type = new TypeToken<ResponseNormal<CreateOrderResponse>>() {
     }.getType();

     GsonRequest<ResponseNormal<CreateOrderResponse>> gsonRequest = new GsonRequest<ResponseNormal<CreateOrderResponse>>(
             Request.Method.POST,
             "https://api.shop.example/api/createOrder",
             request,
             type,
             new CreateOrderResponseListener(callback),
             new CreateOrderErrorListener(callback));
     // The request is queued under the caller's tag.
     RequestManager.getInstance().addRequest(gsonRequest, tag);
 }

}
