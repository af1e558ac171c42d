/*
 * Logs each Volley error on the product-list request through GoodsListHttpManager's logger and
 * reports it to the wrapped callback as onFailure. It passes status 0 and the localized http_error
 * string; the VolleyError itself is neither logged nor passed on.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

/**
 * 功能：请求失败回调
 * 
 */
/* package */class GoodsListErrorListener implements Response.ErrorListener {

	final ResultCallback callback;

	GoodsListErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		GoodsListHttpManager.logger.logObject(GoodsListHttpManager.TAG + " >>  " + "onErrorResponse");
		callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
	}
}
