/*
 * Sorts a parsed reply. Code 200 with data calls onSuccess with that data. Code 200 with null data
 * calls onFailure(0, json_parse_fail text). Any other code calls onError with the server's code
 * and msg.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Response;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeResponse;

class HotelListByGrangeResponseListener implements Response.Listener<ResponseNormal<HotelListGroupByGrangeResponse>> {
	final ResultCallback callback;

	HotelListByGrangeResponseListener(ResultCallback callback){
		this.callback= callback;
	}

	@Override
	public void onResponse(ResponseNormal<HotelListGroupByGrangeResponse> response) {
		//http请求调用成功
		if(200==response.code) {
			//成功，整理数据
			HotelListGroupByGrangeResponse responseNormal = null;
			try {
				responseNormal = response.data;
			}catch(Exception e){
				//解析失败时按空数据处理
			}
			if(responseNormal !=null){
				callback.onSuccess(responseNormal);
			} else {
				callback.onFailure(0,MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
			}
		} else {
			//错误提示
			callback.onError(response.code,response.msg);
		}
	}
}
