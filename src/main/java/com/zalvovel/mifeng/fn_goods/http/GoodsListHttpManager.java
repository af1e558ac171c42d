/*
 * Sends the paged product-list request through the shared RequestManager queue and routes its
 * outcome to a ResultCallback. It also owns the TAG and the logger that the list's response and
 * error listeners write to.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsListRequest;
import com.zalvovel.mifeng.fn_goods.m.GoodsListResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.lang.reflect.Type;

public class GoodsListHttpManager {

	public static String TAG = "GoodsListHttpManager";
	public static Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);

	public static void requestGoodsList(GoodsListRequest request, ResultCallback callback, Object tag) {
		// The anonymous TypeToken subclass keeps the generic type
		// ResponseNormal<GoodsListResponse>, which erasure would strip from a Class literal.
		Type type = new TypeToken<ResponseNormal<GoodsListResponse>>() {
		}.getType();

		// Both outcomes are routed to the given ResultCallback.
		GsonRequest<ResponseNormal<GoodsListResponse>>//
		jr = new GsonRequest<ResponseNormal<GoodsListResponse>>( //
				Request.Method.POST,
				"http://m.shop.example/api/productList", //
				request, //
				type, //
				new GoodsListResponseListener(callback), //
				new GoodsListErrorListener(callback));
		// The request is only queued here; the callback runs later from the Volley listeners.
		RequestManager.getInstance().addRequest(jr, tag);
	}
}
