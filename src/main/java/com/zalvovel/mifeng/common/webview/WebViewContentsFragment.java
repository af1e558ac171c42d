/*
 * Fragment whose whole view is a WebView built in code; loadData renders an HTML string into it as
 * UTF-8 text/html.
 */
package com.zalvovel.mifeng.common.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 用 WebView 显示一段 HTML 内容
 */
public class WebViewContentsFragment extends Fragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        return webView;
    }

    public void loadData(String html) {
        // webView is null until onCreateView runs, so this must be called only after the view is
        // created.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
