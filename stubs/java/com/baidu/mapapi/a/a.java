/*
 * Stand-in for the Baidu map SDK's LatLng (SDK not served), under the name BaiduMapFragment calls.
 */
package com.baidu.mapapi.a;

public class a {
    public final double latitude;
    public final double longitude;

    public a(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
