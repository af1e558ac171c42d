/*
 * Activity that only sets activity_grange_main as its content. Any further behavior comes from
 * that layout or FragmentActivity.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvovel.mifeng.R;

public class GrangeMainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grange_main);

    }
}
