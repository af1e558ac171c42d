/*
 * Maps any Volley error on the secondary details request to onFailure on the wrapped callback,
 * with status 0 and the localized http_error string in place of the VolleyError's details.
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
/* package */class GoodsDetailsOtherErrorListener implements Response.ErrorListener {

	final ResultCallback callback;

	GoodsDetailsOtherErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
	}
}
