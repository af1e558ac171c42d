/*
 * Posts the room-list request to a fixed endpoint as a GsonRequest, parsed into
 * ResponseNormal<HotelListGroupByGrangeResponse>. The same ResultCallback goes to both the
 * response and the error listener, so each request reports through one of onSuccess, onFailure or
 * onError.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeRequest;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.lang.reflect.Type;

public class HotelListByGrangeHttp {
	public static String TAG="HotelListByGrangeHttpManager";
	public static Logger logger= LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi,TAG);

	public static void requestHotelListByGrange(HotelListGroupByGrangeRequest request, ResultCallback callback, Object requestTag){
		//创建项目中本接口对应的response实体类的泛型
		Type type = new TypeToken<ResponseNormal<HotelListGroupByGrangeResponse>>(){}.getType();

		// The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
		// build both levels. The request body object is handed to GsonRequest unchanged.
		GsonRequest req =
				new GsonRequest<>(
				Request.Method.POST, "http://m.hotelapp.example/api/roomListByGId",
						request,type,new HotelListByGrangeResponseListener(callback),new HotelListByGrangeErrorListener(callback));

		// The request is queued with requestTag through RequestManager's single instance.
		RequestManager.getInstance().addRequest(req,requestTag);
	}

}
