/*
 * Drives login for a LoginViewCallback. login and checkNeedVCode start requests whose callbacks
 * reach back into this presenter's view field. On success, handleLoginResponse copies the reply
 * into a UserInfo, and saveUserInfo writes it on the DbThreadPoolManager pool. If a Handler is
 * set, it then reloads UserStatusManager and posts message 30001. The runnable reads handler only
 * when it executes, so setHandler must come before that point.
 */
package com.zalvovel.mifeng.fn_login.http;

import android.os.Handler;

import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.dbthread.DbThreadPoolManager;
import com.zalvovel.mifeng.fn_login.m.LoginRequest;
import com.zalvovel.mifeng.fn_login.m.LoginResponse;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.fn_login.v.LoginViewCallback;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * LoginPresenter 作用:负责接收View接口的命令  C
 */
public class LoginPresenter {
    Handler handler;
    /**
     * Package-private so the callbacks can null-check it and call onRequestDone on it.
     */
    LoginViewCallback view;
    public String tag = this.getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);


    public LoginPresenter(LoginViewCallback view) {
        this.view = view;
    }
    public void setHandler(Handler handler){
        this.handler = handler;
    }

    // 登陆
    public void login(String username, String password, String tag) {
        // The tag argument hides the field of the same name and is used only as the request tag.
        LoginRequest loginRequest = new LoginRequest(username, password);
        LoginHttpManager.login(loginRequest, new LoginCallback(this), tag);
    }

    // 登陆成功, 保存用户信息
    void handleLoginResponse(LoginResponse loginResponse) {
        if (loginResponse != null) {
            UserInfo user = new UserInfo();
            user.uid = loginResponse.uid;
            user.token = loginResponse.token;
            user.username = loginResponse.username;
            user.img_url = loginResponse.img_url;
            user.expires_in = loginResponse.expires_in;
            // create_in is stored in whole seconds; for example, 5,999 ms becomes 5.
            user.create_in = System.currentTimeMillis() / 1000;
            logger.logObject(tag + " >> loginSuncessDo -- UserInfo: " + user.toString());
            saveUserInfo(user);
        }
    }

    private void saveUserInfo(final UserInfo user) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(user != null){
                    new UserInfoDao().saveUserInfo(user);
                    // Without a handler the user is still saved, but UserStatusManager is not
                    // reloaded and no message is posted.
                    if(handler!=null){
                        //通知主线程
                        UserStatusManager.getInstance().loadUserInfo();
                        handler.sendMessage(handler.obtainMessage(30001, null));
                    }
                }
            }
        };
        DbThreadPoolManager.getInstance().execute(runnable);
    }


    public void checkNeedVCode(String tag) {
        // Sends null as the request body; the answer arrives at IsNeedVCodeCallback.
        IsNeedVCodeHttpManager.requestIsNeedVCode(null, new IsNeedVCodeCallback(this),
                 tag);
    }


}
