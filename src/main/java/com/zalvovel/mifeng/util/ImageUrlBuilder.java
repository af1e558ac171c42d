package com.zalvovel.mifeng.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 按显示尺寸（dp 换算为像素）拼接图片地址
 */
public class ImageUrlBuilder {
    public static String buildImageUrl(Context context, String url, float widthDp, float heightDp) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return url + (url.contains("?") ? "&" : "?") + "w=" + Math.round(widthDp * density)
                + "&h=" + Math.round(heightDp * density);
    }
}
