/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (SDK not served): the marker image's resource.
 */
package com.baidu.mapapi.map;

public class n {
    final int resourceId;

    n(int resourceId) {
        this.resourceId = resourceId;
    }
}
