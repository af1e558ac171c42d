/*
 * Turns any Volley error on the details request into onFailure on the wrapped ResultCallback, with
 * status 0 and the app's localized http_error text; the VolleyError's own details are not passed
 * on.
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
/* package */class GoodsDetailsErrorListener implements Response.ErrorListener {

	final ResultCallback callback;

	GoodsDetailsErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
	}
}
