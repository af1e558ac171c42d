/*
 * Stand-in for the Baidu map SDK's BaiduMap controller (SDK not served; no map is drawn). It
 * records the map type and the markers added, and shows each marker as a plain image view.
 */
package com.baidu.mapapi.map;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    public int mapType;
    public final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        ImageView markerView = new ImageView(mapView.getContext());
        markerView.setImageResource(marker.icon.resourceId);
        markerView.setContentDescription(marker.position.latitude + "," + marker.position.longitude);
        mapView.addView(markerView);
    }
}
