/*
 * Stores the first-launch flag in the application's private "mifeng_prefs" preferences file.
 */
package com.zalvovel.mifeng.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvovel.mifeng.application.MyApplication;

/**
 * 偏好设置：是否首次启动
 */
public class SharedPrefs {
    private static final String KEY_FIRST_SETUP = "first_setup";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("mifeng_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isFirstSetup() {
        // A missing key reads as true, so a fresh install counts as first setup until
        // setFirstSetup(false) is called.
        return prefs().getBoolean(KEY_FIRST_SETUP, true);
    }

    public static void setFirstSetup(boolean firstSetup) {
        // apply updates memory at once and writes to disk in the background.
        prefs().edit().putBoolean(KEY_FIRST_SETUP, firstSetup).apply();
    }
}
