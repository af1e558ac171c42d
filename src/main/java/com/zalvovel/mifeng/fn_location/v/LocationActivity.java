/*
 * Hosts the map screen: sets the activity_location layout and adds a BaiduMapFragment into
 * R.id.container.
 */
package com.zalvovel.mifeng.fn_location.v;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.SupportMapFragment;
import com.zalvovel.mifeng.R;

public class LocationActivity extends FragmentActivity {

    SupportMapFragment map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // On recreation the fragment manager restores the earlier fragment by itself, so adding
        // one only on a fresh start avoids a second map.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, BaiduMapFragment.newInstance())
                    .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();



    }



}
