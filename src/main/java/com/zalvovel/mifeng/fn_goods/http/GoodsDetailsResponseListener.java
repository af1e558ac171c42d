/*
 * Unwraps the ResponseNormal envelope of the product-details request for the ResultCallback. Code
 * 200 with data gives onSuccess, and code 200 without data gives onFailure with status 0 and the
 * json_parse_fail text. Any other code gives onError with the server's code and msg.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsInfo;

/**
 * 功能：请求成功回调
 * 
 */
/* package */class GoodsDetailsResponseListener implements Response.Listener<ResponseNormal<GoodsDetailsInfo>> {
	final ResultCallback callback;

	GoodsDetailsResponseListener(ResultCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onResponse(ResponseNormal<GoodsDetailsInfo> t) {

		if (200 == t.code) {
			// 请求成功
			GoodsDetailsInfo result = null;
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
