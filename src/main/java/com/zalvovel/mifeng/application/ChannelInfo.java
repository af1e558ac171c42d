/*
 * Reads the "CHANNEL" string from the app's manifest meta-data through a shared singleton, using
 * the global MyApplication instance. That instance must be set by MyApplication.onCreate before
 * this is called.
 */
package com.zalvovel.mifeng.application;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 发布渠道（清单 meta-data "CHANNEL"）
 */
public class ChannelInfo {
    private static final ChannelInfo instance = new ChannelInfo();

    public static ChannelInfo getInstance() {
        return instance;
    }

    public String getChannel() {
        MyApplication app = MyApplication.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give an empty string, the same as
            // a failed lookup.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
