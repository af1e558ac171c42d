/*
 * Opens the detail screen of an order's good when that order's row is tapped. OrderCouponsAdapter
 * creates one of these for each non-null order it binds.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdResponse;

/**
 * 订单的统一的点击事件监听
 */
class OrderCouponsClickListener implements View.OnClickListener {
    final OrderCouponsAdapter adapter;
    /**
     * 订单
     */
    public CouponsFromOrderIdResponse order;
    private Context context;

    public OrderCouponsClickListener(OrderCouponsAdapter adapter, Context context, CouponsFromOrderIdResponse order) {
        this.adapter = adapter;
        this.context = context;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // A null order makes the tap do nothing, with no toast.
        if (order != null) {
            // Hotels open hotel details on their grange. Other types open goods
            // details carrying pid, type and gid. Both intents are built on the adapter's context.
            if ("hotel".equals(order.ptype)) {
                HotelInfo info = new HotelInfo();
                // The hotel screen gets a HotelInfo that carries only gid.
                info.gid = order.gid;
                Intent intent = new Intent(adapter.context, HotelDetailsActivity.class);
                // The extra keys "hotelInfo_key" and "goodInfoKey" must match the keys the detail
                // activities read.
                intent.putExtra("hotelInfo_key", info);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, GoodsDetailsActivity.class);
                GoodsBaseInfo good = new GoodsBaseInfo();
                good.pid = order.pid;
                good.type = order.ptype;
                good.gid = order.gid;
                intent.putExtra("goodInfoKey", good);
                // Starting from the adapter's context means that context must be able to start an
                // activity, as the list's host is.
                adapter.context.startActivity(intent);
            }
        }
    }
}
