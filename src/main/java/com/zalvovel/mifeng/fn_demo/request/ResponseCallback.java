package com.zalvovel.mifeng.fn_demo.request;

/**
 * 请求回调的标记接口
 */
public interface ResponseCallback {
}
