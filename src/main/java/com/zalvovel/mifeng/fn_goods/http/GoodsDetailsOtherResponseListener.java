/*
 * Unwraps the ResponseNormal envelope of the secondary details request for the ResultCallback.
 */
package com.zalvovel.mifeng.fn_goods.http;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsOtherInfo;

/**
 * 功能：请求成功回调
 * 
 */
/* package */class GoodsDetailsOtherResponseListener implements Response.Listener<ResponseNormal<GoodsDetailsOtherInfo>> {
	final ResultCallback callback;

	GoodsDetailsOtherResponseListener(ResultCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onResponse(ResponseNormal<GoodsDetailsOtherInfo> t) {
		// Only code 200 counts as success; any other code, for example 500, goes to onError with
		// the server's code and msg unchanged.
		if (200 == t.code) {
			// 请求成功
			GoodsDetailsOtherInfo result = t.data;
			// A 200 reply whose data is null becomes onFailure with status 0 and the
			// json_parse_fail text, so onSuccess never gets null from here.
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
