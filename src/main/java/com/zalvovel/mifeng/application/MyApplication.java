/*
 * Application subclass that publishes itself as a static instance when the process starts, turns
 * logging on and initializes the image loader with its default configuration.
 */
package com.zalvovel.mifeng.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvovel.mifeng.util.log.Logger;

/**
 * 应用入口：保存全局实例并初始化图片加载器
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, and AppVersionInfo, ChannelInfo and
        // DatabaseHelper all depend on it.
        instance = this;
        Logger.enabled = true;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
