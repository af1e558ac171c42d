/*
 * Reads Settings.Secure ANDROID_ID through the application's content resolver; getImei returns
 * that same value rather than a separate identifier.
 */
package com.zalvovel.mifeng.util;

import android.provider.Settings;

import com.zalvovel.mifeng.application.MyApplication;

/**
 * 设备标识：登录、注册、验证码、刷新令牌与下单都使用同一个值
 */
public class DeviceInfo {
    public static String getDeviceIdentifier() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImei() {
        return getDeviceIdentifier();
    }
}
