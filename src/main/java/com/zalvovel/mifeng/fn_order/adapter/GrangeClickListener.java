/*
 * Click handler created for each grange row with the owning adapter and that row's grange.
 * OrderGrangeAdapter binds it to the grange name view.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.view.View;

import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;

class GrangeClickListener implements View.OnClickListener {

    final OrderGrangeAdapter adapter;

    private OrderGrangeInfo grange;

    public GrangeClickListener(OrderGrangeAdapter adapter,OrderGrangeInfo grange){
        this.adapter = adapter;

        this.grange = grange;
    }

    @Override
    public void onClick(View view) {
    }
}
