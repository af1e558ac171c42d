/*
 * Sends the POST request for hot goods through Volley and turns its outcome into one
 * ResultCallback call. requestGoodHots builds a GsonRequest that parses the body into
 * ResponseNormal<List<GoodHotInfo>>, then queues it under the caller's tag. The response listener
 * maps code 200 with data to onSuccess, code 200 without data to onFailure, and any other code to
 * onError. The error listener maps errors reported by the queue to onFailure.
 */
package com.zalvovel.mifeng.fn_home.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;
import com.zalvovel.mifeng.fn_home.m.GoodHotRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;
import java.util.List;

public class GoodHotHttpManager {

	public static String TAG = "GoodHotHttpManager";
	public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
			Logger.AuthorType.ZhiQi, TAG);

	public static void requestGoodHots(GoodHotRequest requestObject, ResultCallback<List<GoodHotInfo>> callback, Object tag) {
		// The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
		// build the nested list of GoodHotInfo objects.
		Type t = new TypeToken<ResponseNormal<List<GoodHotInfo>>>() {
		}.getType();
		GsonRequest<ResponseNormal<List<GoodHotInfo>>> request;
		String url = "http://m.shop.example/api/hotProducts";
		request = new GsonRequest<ResponseNormal<List<GoodHotInfo>>>(Request.Method.POST, url,
				t, new GoodHotResponseListener(callback), new GoodHotErrorListener(callback));
		// The tag goes to RequestManager together with the request; HomeFragmentProcess passes its
		// own TAG for all three home requests.
		RequestManager.getInstance().addRequest(request, tag);
	}

	static class GoodHotResponseListener implements Response.Listener<ResponseNormal<List<GoodHotInfo>>> {

		final ResultCallback<List<GoodHotInfo>> callback;

		GoodHotResponseListener(ResultCallback<List<GoodHotInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(ResponseNormal<List<GoodHotInfo>> response) {
			logger.logObject(TAG + " >>  " + response.toString());

			// The code checked here is the code field of the parsed body. For example, a body with
			// code 500 and msg "x" reaches onError(500, "x").
			if (200 == response.code) {
				List<GoodHotInfo> data = null;
				try {
					data = response.data;
				} catch (Exception e) {
				}
				// A code-200 body whose data is missing or null is reported as onFailure with code
				// 0 and the json_parse_fail string, not as a success with an empty list.
				if (null != data) {
					logger.logObject(TAG + " >>  onSuncess");
					callback.onSuccess(data);
				} else {
					logger.logObject(TAG + " >>  onError");
					callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
				}
			} else {
				callback.onError(response.code, response.msg);
			}
		}
	}

	static class GoodHotErrorListener implements Response.ErrorListener {

		final ResultCallback<List<GoodHotInfo>> callback;

		GoodHotErrorListener(ResultCallback<List<GoodHotInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// The VolleyError is dropped, so every error the queue reports becomes onFailure with
			// code 0 and the http_error string.
			callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
		}
	}
}
