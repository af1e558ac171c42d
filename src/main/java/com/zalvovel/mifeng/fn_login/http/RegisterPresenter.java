/*
 * Drives phone registration and the sending of verification codes for a RequestDoneCallback.
 * sendVCode and register build their requests from their arguments plus usage, so setUsage should
 * come first; until then, usage goes out as null. On a successful register, the reply is copied
 * into a UserInfo and saved on the DbThreadPoolManager pool. After that, if a Handler is set,
 * UserStatusManager reloads and message 110001 is posted. SendVCodeCallback may clear vcodeEnabled
 * and post 110003.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.os.Handler;

import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.dbthread.DbThreadPoolManager;
import com.zalvovel.mifeng.fn_login.m.RegisterRequest;
import com.zalvovel.mifeng.fn_login.m.RegisterResponse;
import com.zalvovel.mifeng.fn_login.m.SendVCodeRequest;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.fn_login.v.RequestDoneCallback;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * RegisterPresenter 作用:负责接收View接口的命令  C
 */
public class RegisterPresenter {
    Handler handler;
    /**
     * Package-private so RegisterCallback can null-check it and call onRequestDone.
     */
    RequestDoneCallback view;
    /**
     * Set through setUsage. sendVCode and register read it when they build their request, so a
     * change affects only later calls.
     */
    private String usage;
    public String tag = this.getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    /**
     * Reset to true by each sendVCode and set to false by SendVCodeCallback when the server
     * answers vcode_id "disable".
     */
    public Boolean vcodeEnabled = true;

    public RegisterPresenter(RequestDoneCallback view) {
        this.view = view;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void sendVCode(String phone, String tag) {
        // Reset before sending, so that a "disable" from an earlier request does not carry over;
        // the new reply may clear it again.
        vcodeEnabled = true;
        SendVCodeRequest sendVCodeRequest = new SendVCodeRequest(phone, usage);
        SendVCodeHttpManager.sendVCode(sendVCodeRequest, new SendVCodeCallback(this), tag);
    }

    /**
     * Uses the usage last given to setUsage. The reply comes back through RegisterCallback.
     */
    public void register(String phone, String password, String vcode, String tag) {
        RegisterRequest registerRequest = new RegisterRequest(phone, password, usage, vcode);
        RegisterHttpManager.register(registerRequest, new RegisterCallback(this), tag);
    }

    void handleRegisterResponse(RegisterResponse registerResponse) {
        if (registerResponse != null) {
            UserInfo user = new UserInfo();
            user.uid = registerResponse.uid;
            user.token = registerResponse.token;
            user.username = registerResponse.username;
            user.img_url = registerResponse.img_url;
            user.expires_in = registerResponse.expires_in;
            // Whole seconds since the epoch; for example, 5,999 ms gives 5.
            user.create_in = System.currentTimeMillis() / 1000;
            logger.logObject(tag + " >> reggisterSuncessDo -- UserInfo: " + user.toString());
            saveUserInfo(user);
        }
    }

    private void saveUserInfo(final UserInfo user) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    new UserInfoDao().saveUserInfo(user);
                    // Without a handler the user is still saved, but UserStatusManager is not
                    // reloaded and 110001 is not posted.
                    if (handler != null) {
                        //通知主线程
                        UserStatusManager.getInstance().loadUserInfo();
                        handler.sendMessage(handler.obtainMessage(110001, null));
                    }
                }
            }
        };
        DbThreadPoolManager.getInstance().execute(runnable);
    }


}
