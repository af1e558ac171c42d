/*
 * Broadcast receiver for pass-through push messages. onReceive ignores every intent it is given,
 * so these broadcasts have no effect.
 */
package com.zalvovel.mifeng.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息透传的广播接收
 */
public class GetuiPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
