/*
 * Sends the POST request for home banners through Volley and maps its outcome onto one
 * ResultCallback call. Unlike the other two home managers, this one passes the request object to
 * the GsonRequest constructor. The body is parsed into ResponseNormal<List<HomeBannerInfo>> and
 * queued under the caller's tag. Code 200 with data goes to onSuccess, code 200 without data goes
 * to onFailure, and other codes go to onError. Errors reported by the queue are logged and then
 * sent to onFailure.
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
import com.zalvovel.mifeng.fn_home.m.HomeBannerInfo;
import com.zalvovel.mifeng.fn_home.m.HomeBannerRequest;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.lang.reflect.Type;
import java.util.List;

public class HomeBannerHttpManager {

	public static String TAG = "HomeBannerHttpManager";
	public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
			Logger.AuthorType.ZhiQi, TAG);

	public static void requestBanners(HomeBannerRequest homeBannerRequest, ResultCallback<List<HomeBannerInfo>> callback, Object tag) {
		// The anonymous TypeToken subclass keeps the nested generic type at runtime for Gson.
		Type t = new TypeToken<ResponseNormal<List<HomeBannerInfo>>>() {
		}.getType();
		GsonRequest<ResponseNormal<List<HomeBannerInfo>>> request;
		String url = "http://m.shop.example/api/banners";
		request = new GsonRequest<ResponseNormal<List<HomeBannerInfo>>>(Request.Method.POST, url,
				homeBannerRequest, t, new HomeBannerResponseListener(callback), new HomeBannerErrorListener(callback));
		// The tag is queued together with the request; HomeFragmentProcess passes its TAG for this
		// request.
		RequestManager.getInstance().addRequest(request, tag);
	}

	static class HomeBannerResponseListener implements Response.Listener<ResponseNormal<List<HomeBannerInfo>>> {

		final ResultCallback<List<HomeBannerInfo>> callback;

		HomeBannerResponseListener(ResultCallback<List<HomeBannerInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(ResponseNormal<List<HomeBannerInfo>> response) {
			logger.logObject(TAG + " >> ResponseListener - onResponse");
			// The code checked here is the code field of the body. For example, code 401 with msg
			// "m" reaches onError(401, "m").
			if (200 == response.code) {
				List<HomeBannerInfo> data = null;
				try {
					data = response.data;
				} catch (Exception e) {
				}
				// A code-200 body without data is reported as onFailure with code 0 and the
				// json_parse_fail string.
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

	static class HomeBannerErrorListener implements Response.ErrorListener {

		final ResultCallback<List<HomeBannerInfo>> callback;

		HomeBannerErrorListener(ResultCallback<List<HomeBannerInfo>> callback) {
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// The error text is logged here because onFailure receives only code 0 and a fixed
			// string.
			logger.logObject(TAG + " >> ResponseErrorListener - onErrorResponse : " + error.toString());
			callback.onFailure(0, MyApplication.getInstance().getResources().getString(R.string.http_error));
		}
	}
}
