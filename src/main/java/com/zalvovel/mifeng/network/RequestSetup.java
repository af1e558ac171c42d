package com.zalvovel.mifeng.network;

/**
 * 登录请求前的准备。请求经 CustomHttpStack 发出，已无需额外设置。
 */
public class RequestSetup {
    public static void prepare() {
    }
}
