/*
 * Logs the user out by clearing and then reloading the stored user state through
 * UserStatusManager. It then starts LoginActivity and posts a BooleanHolder(false) event on the
 * default EventBus.
 */
package com.zalvovel.mifeng.base;

import android.app.Activity;
import android.content.Intent;

import com.zalvovel.mifeng.event.BooleanHolder;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;

/**
 * 登录跳转
 */
public class LoginRedirector {
    public void logout(Activity activity){
        clearSession();
        redirectToLogin(activity);
    }

    public void clearSession(){
        clearUserData();
    }

    public void redirectToLogin(Activity activity){
        startLoginActivity(activity);
    }

    private void clearUserData(){
        UserStatusManager.getInstance().clearUserInfo();
        UserStatusManager.getInstance().loadUserInfo();
    }

    private void startLoginActivity(Activity activity){
        // Request code 1234 is what the caller's onActivityResult receives when LoginActivity
        // returns.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1234);
        de.greenrobot.event.EventBus.getDefault().post(new BooleanHolder(false));
    }
}
