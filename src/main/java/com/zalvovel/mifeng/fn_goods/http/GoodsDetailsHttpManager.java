/*
 * Sends the two product-detail requests through the shared RequestManager queue. Each method
 * builds a GsonRequest typed to ResponseNormal of its payload. It pairs a response listener that
 * unwraps the code and data with an error listener for transport failures, and it tags the request
 * with the caller's tag. Results arrive later through the given ResultCallback.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsOtherInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;

import java.lang.reflect.Type;

public class GoodsDetailsHttpManager {

	public static void requestDetails(GoodsDetailsRequest request, ResultCallback callback, Object tag) {
		// The anonymous TypeToken subclass keeps the full generic type
		// ResponseNormal<GoodsDetailsInfo>, which a plain Class literal would lose to erasure.
		Type type = new TypeToken<ResponseNormal<GoodsDetailsInfo>>() {
		}.getType();

		// The two listeners turn both Volley outcomes into calls on the ResultCallback.
		GsonRequest<ResponseNormal<GoodsDetailsInfo>>//
		jr = new GsonRequest<ResponseNormal<GoodsDetailsInfo>>(//
				Request.Method.POST,
				"http://m.shop.example/api/productDetail",//
				request,//
				type,//
				new GoodsDetailsResponseListener(callback),//
				new GoodsDetailsErrorListener(callback));
		RequestManager.getInstance().addRequest(jr, tag);
	}

	/**
	 * Same flow as requestDetails, but for the second endpoint, whose payload is
	 * GoodsDetailsOtherInfo and whose listeners are the Other variants.
	 */
	public static void requestOtherDetails(GoodsDetailsRequest request, ResultCallback callback, Object tag) {

		Type type = new TypeToken<ResponseNormal<GoodsDetailsOtherInfo>>() {
		}.getType();

		GsonRequest<ResponseNormal<GoodsDetailsOtherInfo>>//
		jr = new GsonRequest<ResponseNormal<GoodsDetailsOtherInfo>>(//
				Request.Method.POST,
				"http://m.shop.example/api/productDetailOther",//
				request,//
				type,//
				new GoodsDetailsOtherResponseListener(callback),//
				new GoodsDetailsOtherErrorListener(callback));
		RequestManager.getInstance().addRequest(jr, tag);

	}

}
