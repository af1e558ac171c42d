/*
 * Screen contract: end a refresh, and hand out a Handler for posting messages.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.os.Handler;

public interface HomeView {
    void onRefreshComplete();
    Handler getHandler();
}
