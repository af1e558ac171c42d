/*
 * Unwraps the ResponseNormal envelope of the product-list request for the ResultCallback, after
 * logging the whole envelope through GoodsListHttpManager's logger.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsListResponse;

/**
 * 功能：请求成功回调
 * 
 */
/* package */class GoodsListResponseListener implements Response.Listener<ResponseNormal<GoodsListResponse>> {
	final ResultCallback callback;

	GoodsListResponseListener(ResultCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onResponse(ResponseNormal<GoodsListResponse> t) {
		GoodsListHttpManager.logger.logObject(GoodsListHttpManager.TAG + " >>  " + "onResponse - t : " + t.toString());
		// Code 200 with data gives onSuccess; code 200 with null data gives onFailure with status
		// 0 and the json_parse_fail text. Any other code, for example 404, gives onError with that
		// code and the server's msg.
		if (200 == t.code) {
			// 请求成功
			GoodsListResponse result = null;
			try {
				result = t.data;
			} catch (Exception e) {
			}
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
			}
		} else {
			callback.onError(t.code, t.msg);
		}
	}
}
