/*
 * Main-thread handler for LoginActivity that holds the activity through a WeakReference, so a
 * queued message doesn't keep a destroyed screen alive. Once the activity is collected, messages
 * are ignored. Only message 30001 acts: it hides progress, posts the login event and finishes;
 * every other code is ignored.
 */
package com.zalvovel.mifeng.fn_login.v;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LoginHandler extends Handler {

    WeakReference<LoginActivity> activityRef;

    LoginHandler(LoginActivity activity) {
        activityRef = new WeakReference<LoginActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity activity = activityRef.get();

        if (null != activity) {
            switch (msg.what) {
                case 30001:
                    activity.progressHide();
                    activity.notifyLoginSuccess();
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
