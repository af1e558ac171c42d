/*
 * Main-thread handler for RegisterActivity that holds the activity weakly and ignores messages
 * once it is collected. It runs the resend countdown, closes the screen after a finished request,
 * and hides the code field. It does this by working directly on the activity's package-private
 * fields.
 */
package com.zalvovel.mifeng.fn_login.v;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class RegisterHandler extends Handler {

    WeakReference<RegisterActivity> activityRef;

    RegisterHandler(RegisterActivity activity) {
        activityRef = new WeakReference<RegisterActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        RegisterActivity activity = activityRef.get();

        if (null != activity) {
            activity.logger.logObject("RegisterActivity >> MSG: " + msg.what);
            switch (msg.what) {
                case 110002:
                    // Each tick subtracts 1000, so starting from 60000 the label shows 59 down to
                    // 1. The tick that reaches 0 resets the value to 60000 and brings the send
                    // button back.
                    activity.countdownMillis = activity.countdownMillis - 1000;
                    if (activity.countdownMillis > 0 && activity.countdownView != null) {
                        activity.countdownView.setText(activity.countdownMillis / 1000 + "秒后可重新发送");
                        // send msg
                        if (activity.registerManager != null && activity.registerManager.vcodeEnabled) {
                            // The next tick is scheduled one second later, but only while
                            // vcodeEnabled holds.
                            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(110002, null), 1000);
                        }
                    } else {
                        activity.countdownMillis = 60 * 1000;
                        activity.countdownView.setVisibility(View.GONE);
                        activity.sendVCodeButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 110001:
                    activity.progressHide();
                    // Result 20002 is the value LoginActivity checks before it also finishes as
                    // logged in.
                    activity.setResult(20002, null);
                    activity.finish();
                    break;
                case 110003:
                    activity.hideVCodeLayout();
                    break;
                default:
                    break;
            }
        }
    }
}
