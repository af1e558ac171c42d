/*
 * Sends a token refresh request to the server and writes the reply into the local user store, then
 * reloads UserStatusManager's cached user so later getToken and getUid calls see the change. A 200
 * code with data stores the new token, its lifetime and the current time in seconds against the
 * current uid. A failure code with a message shows a toast and wipes the stored users. Transport
 * errors are dropped, so a failed call leaves the stored token as it was.
 */
package com.zalvovel.mifeng.fn_usercenter.account;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_usercenter.m.UpdateTokenRequest;
import com.zalvovel.mifeng.fn_usercenter.m.UpdateTokenResponse;
import com.zalvovel.mifeng.network.GsonRequest;
import com.zalvovel.mifeng.network.RequestManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import android.text.TextUtils;

import java.lang.reflect.Type;

public class UpdateTokenManager {
    public static String TAG = "UpdateTokenHttpManager";
    public static Logger LOGGER = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    /**
     * Queues the request and returns at once. The tag is handed to RequestManager together with
     * the request, and all results are applied only in the listeners below.
     */
    public static void refreshToken(UpdateTokenRequest request, Object tag) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse the nested data field as an UpdateTokenResponse.
        Type responseType = new TypeToken<ResponseNormal<UpdateTokenResponse>>() {
        }.getType();

        GsonRequest<ResponseNormal<UpdateTokenResponse>> gsonRequest =
                new GsonRequest<ResponseNormal<UpdateTokenResponse>>(Request.Method.POST, "https://m.travelapp.example/api/refreshToken", request, responseType,
                        new Response.Listener<ResponseNormal<UpdateTokenResponse>>() {
                            @Override
                            public void onResponse(ResponseNormal<UpdateTokenResponse> response) {
                                // Only code 200 counts as success; every other code goes to the
                                // else branch.
                                if (200 == response.code) {
                                    UpdateTokenResponse updateTokenResponse = null;
                                    try {
                                        updateTokenResponse = response.data;
                                    } catch (Exception e) {
                                    }
                                    if (updateTokenResponse != null) {
                                        //更新数据库
                                        UserInfoDao userInfoDao = new UserInfoDao();
                                        // The uid comes from the cached user, so the token is
                                        // saved against whoever is currently loaded. The last
                                        // argument is the time in whole seconds: 5,500 ms becomes
                                        // 5.
                                        userInfoDao.updateToken(UserStatusManager.getInstance().getUid(),
                                                updateTokenResponse.token, updateTokenResponse.expires_in, System.currentTimeMillis() / 1000);
                                        // Reload so the cached UserInfo holds the new token
                                        // instead of the stale copy.
                                        UserStatusManager.getInstance().loadUserInfo();
                                    }
                                } else {
                                    // Stored users are deleted, and the cached user with them,
                                    // only when the server sends a non-empty msg. A failure code
                                    // with an empty msg keeps them.
                                    if (!TextUtils.isEmpty(response.msg)) {
                                        // Uses the application context because no activity is
                                        // passed into this method.
                                        ToastUtil.showText(MyApplication.getInstance(), response.msg);
                                        new UserInfoDao().deleteAll();
                                        // If the store then holds no current user, loadUserInfo
                                        // caches an empty UserInfo, so getUid and getToken return
                                        // empty strings.
                                        UserStatusManager.getInstance().loadUserInfo();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Errors get no retry, no toast and no state change.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //No-op
                    }
                });

        // Access the RequestQueue through your singleton class.
        RequestManager.getInstance().addRequest(gsonRequest, tag);
    }

}
