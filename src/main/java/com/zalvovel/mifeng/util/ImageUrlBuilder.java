/*
 * Appends w and h query parameters in physical pixels to an image URL, using & when a query
 * already exists; null or empty URLs are returned unchanged.
 */
package com.zalvovel.mifeng.util;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 按显示尺寸（dp 换算为像素）拼接图片地址
 */
public class ImageUrlBuilder {
    public static String buildImageUrl(Activity activity, String url, float widthDp, float heightDp) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // For example, density 2.0 with 100 x 50 dp appends w=200&h=100.
        return url + (url.contains("?") ? "&" : "?") + "w=" + Math.round(widthDp * density)
                + "&h=" + Math.round(heightDp * density);
    }
}
