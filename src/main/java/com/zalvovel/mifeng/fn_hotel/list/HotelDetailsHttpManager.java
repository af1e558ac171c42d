/*
 * Sends a hotel details request as a POST whose body is the given HotelDetailsRequest. Gson parses
 * the reply into a ResponseNormal envelope. HotelDetailsResponseListener then unwraps it, and
 * HotelDetailsErrorListener handles transport errors; both report to the same callback. The
 * request is queued under the caller's tag.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsRequest;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;

public class HotelDetailsHttpManager {

    public static String TAG = "HotelDetailsHttpManager";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, TAG);

    public static void requestHotelDetails(final HotelDetailsRequest request,
                                           final ResultCallback callback,
                                           Object tag) {

        // The anonymous TypeToken subclass keeps the generic argument that a plain class literal
        // would erase, so Gson builds a HotelDetailsResponse inside the envelope.
        Type type = new TypeToken<ResponseNormal<HotelDetailsResponse>>(){}.getType();
        GsonRequest<ResponseNormal<HotelDetailsResponse>> getRequest = new GsonRequest<>(Request.Method.POST,
                "http://m.app.example/api/roomDetail", request, type,
                new HotelDetailsResponseListener(callback),
                new HotelDetailsErrorListener(callback));

        //添加到请求队列
        RequestManager.getInstance().addRequest(getRequest, tag);

    }

}
