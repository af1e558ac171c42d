/*
 * Sends the POST request for grange recommendations through Volley and maps its outcome onto one
 * ResultCallback call. The request parses the body into ResponseNormal<List<GrangeRecommendInfo>>
 * and is queued under the caller's tag. Code 200 with data goes to onSuccess, code 200 without
 * data goes to onFailure with a parse-failure string, and other codes go to onError. Errors the
 * queue reports go to onFailure with the http_error string.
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
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendInfo;
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class GrangeRecommendHttpManager {

	public static void requestGrangeRecommends(GrangeRecommendRequest requestObject, ResultCallback<List<GrangeRecommendInfo>> callback, Object tag) {
		// The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
		// produce GrangeRecommendInfo objects.
		Type t = new TypeToken<ResponseNormal<List<GrangeRecommendInfo>>>() {
		}.getType();
		GsonRequest<ResponseNormal<List<GrangeRecommendInfo>>> request;
		String url = "http://m.shop.example/api/hotGranges";
		request = new GsonRequest<ResponseNormal<List<GrangeRecommendInfo>>>(Request.Method.POST, url,
				t, new GrangeRecommendResponseListener(callback), new GrangeRecommendErrorListener(callback));
		// The tag is queued together with the request; HomeFragmentProcess tags all three home
		// requests with the same TAG.
		RequestManager.getInstance().addRequest(request, tag);
	}

	static class GrangeRecommendResponseListener implements Response.Listener<ResponseNormal<List<GrangeRecommendInfo>>> {

		final ResultCallback<List<GrangeRecommendInfo>> callback;

		GrangeRecommendResponseListener(ResultCallback<List<GrangeRecommendInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(ResponseNormal<List<GrangeRecommendInfo>> response) {
			// The code checked here is the code field of the body, not the HTTP status. For
			// example, code 403 with msg "m" becomes onError(403, "m").
			if (200 == response.code) {
				List<GrangeRecommendInfo> data = null;
				try {
					data = response.data;
				} catch (Exception e) {
				}
				// Missing data in a code-200 body counts as a parse failure with code 0, not as an
				// empty success.
				if (null != data) {
					callback.onSuccess(data);
				} else {
					callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.json_parse_fail));
				}
			} else {
				callback.onError(response.code, response.msg);
			}
		}
	}

	static class GrangeRecommendErrorListener implements Response.ErrorListener {

		final ResultCallback<List<GrangeRecommendInfo>> callback;

		GrangeRecommendErrorListener(ResultCallback<List<GrangeRecommendInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// The VolleyError is dropped, so every such error reaches the callback as failure code
			// 0.
			callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
		}
	}
}
