/*
 * Turns any Volley error into callback.onFailure with code 0 and the app's http_error string. The
 * string is read through the application singleton, so no Context is kept.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;

class HotelListByGrangeErrorListener implements Response.ErrorListener{
	final ResultCallback callback;
	HotelListByGrangeErrorListener(ResultCallback callback){
		this.callback= callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		//网络或其他连接错误
		callback.onFailure(0,MyApplication.getInstance().getResources().getString(R.string.http_error));
	}

}
