/*
 * Stand-in for the Getui push SDK (not served): initialising it connects to no push service.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
