/*
 * Holds one lazily created RequestManager and one shared Volley RequestQueue, built with the
 * application context on CustomHttpStack. addRequest tags a request and adds it to that queue, and
 * the queue is created and started on first use. Both fields use double-checked locking on the
 * class object.
 */
package com.zalvovel.mifeng.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalvovel.mifeng.application.MyApplication;

/**
 * @ClassName: RequestManager
 * @Description:  对请求封装
 */
public class RequestManager {

    private static volatile RequestManager instance = null;
    //声明一个请求队列对象
    private static volatile RequestQueue requestQueue = null;

    private RequestManager() {
    }

    /**
     * 创建管理器实例
     * @return
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 新建并返回一个请求队列(RequestQueue)实例并且开始
     * @return
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (RequestManager.class) {
                if (requestQueue == null) {
                    //这里初始化Volley请求队列
                    requestQueue = Volley.newRequestQueue(MyApplication.getInstance(), new CustomHttpStack());
                }
            }
        }
        return requestQueue;
    }

    /**
     * 将请求放到请求队列里
     * @param request
     * @param tag
     */
    public void addRequest(Request<?> request, Object tag) {
        // The tag lets the queue's cancelAll(tag) find this request later; a null tag leaves the
        // request untagged, but it is still queued.
        if (tag != null && request != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }
}
