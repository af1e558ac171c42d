/*
 * Opens a URL by sending an ACTION_VIEW intent from the given activity; the system chooses the
 * handling app.
 */
package com.zalvovel.mifeng.common.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 用浏览器打开链接
 */
public class UrlHelper {
    public void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
