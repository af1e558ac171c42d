/*
 * Eager singleton whose init hands the application context to the com.igexin.sdk push manager, so
 * the SDK gets that context even when an Activity is passed in.
 */
package com.zalvovel.mifeng.getui;

import android.content.Context;

/**
 * 推送初始化，交给个推 SDK
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        com.igexin.sdk.PushManager.getInstance().initialize(context.getApplicationContext());
    }
}
