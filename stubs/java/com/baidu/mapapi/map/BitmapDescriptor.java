/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (SDK not served): the marker image's resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
