/*
 * Sends a hotel list request as a POST whose body is the given HotelListRequest, with its page and
 * filter fields. Gson parses the reply into a ResponseNormal envelope. HotelListResponseListener
 * then unwraps it, and HotelListErrorListener handles transport errors; both report to the same
 * callback. The request is queued under the caller's tag.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_hotel.m.HotelListRequest;
import com.zalvovel.mifeng.fn_hotel.m.HotelListResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class HotelListHttpManager {

    public static String TAG = "HotelListActivityHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, TAG);

    public static void requestHotelList(final HotelListRequest request,
                                        final ResultCallback callback,
                                        Object tag) {

        // The anonymous TypeToken subclass keeps the generic argument that a plain class literal
        // would erase, so Gson builds a HotelListResponse inside the envelope.
        Type type = new TypeToken<ResponseNormal<HotelListResponse>>(){}.getType();
        GsonRequest<ResponseNormal<HotelListResponse>> getRequest = new GsonRequest<>(Request.Method.POST,
                "http://m.app.example/api/roomList", request, type,
                new HotelListResponseListener(callback),
                new HotelListErrorListener(callback));

        //添加到请求队列
        RequestManager.getInstance().addRequest(getRequest, tag);

    }

}
