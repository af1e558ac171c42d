/*
 * Hosts the special-offer goods list by inflating a layout with a container view and placing one
 * GoodsTeJiaListFragment into it.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvovel.mifeng.R;

public class GoodsTeJiaListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_goods_te_jia_list);
        
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, GoodsTeJiaListFragment.newInstance())
                    .commit();
        }
    }

}
