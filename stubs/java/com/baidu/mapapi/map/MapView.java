/*
 * Stand-in for the Baidu map SDK's MapView (SDK not served; no tiles are drawn): a plain container
 * that shows the markers added through its map. c()/b()/a() are onResume/onPause/onDestroy.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final a map = new a(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a getMap() {
        return map;
    }

    public void c() {
    }

    public void b() {
    }

    public void a() {
    }
}
