/*
 * Opens the detail screen for a coupon group's good when its header is tapped. Each header bind
 * creates one of these holding that row's good, and the intents start on the adapter's context.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_order.m.CouponsGoodInfo;
import com.zalvovel.mifeng.widget.ToastUtil;

/**
 * 订单的统一的点击事件监听
 */
class GroupClickListener implements View.OnClickListener {
    final CouponsGroupAdapter adapter;
    private CouponsGoodInfo goodInfo;

    public GroupClickListener(CouponsGroupAdapter adapter, CouponsGoodInfo goodInfo) {
        this.adapter = adapter;
        this.goodInfo = goodInfo;
    }

    @Override
    public void onClick(View view) {
        // A null good shows a failure toast on the application context and opens nothing.
        if (goodInfo == null) {
            ToastUtil.showText(MyApplication.getInstance(), "数据获取失败!");
            return;
        }

        // Hotels open hotel details on their grange. Other types open goods
        // details carrying pid, gid and type.
        if ("hotel".equals(goodInfo.ptype)) {
            // Only gid is copied into the HotelInfo; the detail screen receives no other hotel
            // field.
            HotelInfo info = new HotelInfo();
            info.gid = goodInfo.gid;
            Intent intent = new Intent(adapter.context, HotelDetailsActivity.class);
            intent.putExtra("hotelInfo_key", info);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, GoodsDetailsActivity.class);
            GoodsBaseInfo good = new GoodsBaseInfo();
            good.pid = goodInfo.pid;
            good.gid = goodInfo.gid;
            good.type = goodInfo.ptype;
            // The extra keys "hotelInfo_key" and "goodInfoKey" must match the keys the detail
            // activities read.
            intent.putExtra("goodInfoKey", good);
            adapter.context.startActivity(intent);
        }
    }
}
