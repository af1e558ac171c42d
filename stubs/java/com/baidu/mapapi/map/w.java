/*
 * Stand-in for the Baidu map SDK's MarkerOptions (SDK not served): position and icon.
 */
package com.baidu.mapapi.map;

public class w {
    com.baidu.mapapi.a.a position;
    n icon;

    public w a(com.baidu.mapapi.a.a position) {
        this.position = position;
        return this;
    }

    public w a(n icon) {
        this.icon = icon;
        return this;
    }
}
