/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (SDK not served).
 */
package com.baidu.mapapi.map;

public class o {
    public static n a(int resourceId) {
        return new n(resourceId);
    }
}
