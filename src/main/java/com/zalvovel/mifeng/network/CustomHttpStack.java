/*
 * Volley HTTP stack whose URL rewriter replaces the scheme, host and port with the mifeng.server
 * system property at request time.
 */
package com.zalvovel.mifeng.network;

import com.android.volley.toolbox.HurlStack;

import java.net.URI;

/**
 * Volley 的 HTTP 栈。系统属性 mifeng.server（如 http://127.0.0.1:8089）设置时，
 * 请求改发到该地址，路径与查询串不变；未设置时按原地址发送。
 */
public class CustomHttpStack extends HurlStack {

    public CustomHttpStack() {
        super(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // The property is read on each request, so it can be set or cleared while the app
                // runs.
                String base = System.getProperty("mifeng.server");
                if (base == null || base.isEmpty()) {
                    return originalUrl;
                }
                URI uri = URI.create(originalUrl);
                String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
                // Trailing slashes are stripped from the base because the raw path already starts
                // with "/"; a base ending in "/" plus path "/b" and query "x=1" gives the base
                // without its slash followed by "/b?x=1".
                return base.replaceAll("/+$", "") + uri.getRawPath() + query;
            }
        });
    }
}
