/*
 * Returns the installed app's versionName through a shared singleton, reading it on each call from
 * the package manager of the global MyApplication instance, which must already be set.
 */
package com.zalvovel.mifeng.application;

import android.content.pm.PackageManager;

/**
 * 应用版本信息（清单中的 versionName）
 */
public class AppVersionInfo {
    private static final AppVersionInfo instance = new AppVersionInfo();

    public static AppVersionInfo getInstance() {
        return instance;
    }

    public String getVersion() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the app's own package gives an empty string instead of an
            // exception.
            return "";
        }
    }
}
