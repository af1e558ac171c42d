/*
 * Stand-in for the Baidu map SDK's SupportMapFragment (SDK not served); LocationActivity only
 * declares a field of this type.
 */
package com.baidu.mapapi.map;

public class SupportMapFragment extends android.support.v4.app.Fragment {
}
