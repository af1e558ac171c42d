/*
 * Click handler for one good row that chooses a destination screen. Inside an order list it opens
 * that order's paid or unpaid details, using the order id and pay state it reads from the host.
 * Elsewhere it opens the hotel or goods detail page for the good, passing the good's pid and the
 * group's gid. A missing host or an empty order id shows a toast instead of navigating.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_order.m.OrderGoodInfo;
import com.zalvovel.mifeng.fn_order.view.OrderPaidDetailsActivity;
import com.zalvovel.mifeng.fn_order.view.OrderUnPaidDetailsActivity;
import com.zalvovel.mifeng.widget.ToastUtil;

class GoodClickListener implements View.OnClickListener {

    /**
     * The row's item. A null good makes taps outside the order list do nothing.
     */
    public OrderGoodInfo good;

    private String gid;

    /**
     * The order id, pay state and page name are read from the host at click time, so values set on
     * the host after binding are the ones used.
     */
    private OrderListHost host;

    final OrderGoodAdapter adapter;

    private Context context;

    public GoodClickListener(OrderGoodAdapter adapter, Context context, String gid, OrderListHost host, OrderGoodInfo good){
        this.adapter = adapter;

        this.context = context;

        this.gid = gid;

        this.host = host;

        this.good = good;
    }

    @Override
    public void onClick(View view) {
        // With no host nothing can be resolved, so even a product tap only shows a toast.
        if(host == null){
            ToastUtil.showText(MyApplication.getInstance(), "数据获取失败!");
        }else{
            // The host's page name must be non-null here, because equals is called on it.
            if(host.getPageName().equals("orderListPager")){
                if(TextUtils.isEmpty(host.getOrderId())){
                    ToastUtil.showText(MyApplication.getInstance(), "数据获取失败!!!");
                }else{
                    // Only 1 means paid, so 0 or any other value opens the unpaid details screen.
                    if(1 == host.getPayState()){
                        Intent intent = new Intent(context, OrderPaidDetailsActivity.class);
                        intent.putExtra("order_id", host.getOrderId());
                        context.startActivity(intent);
                    }else{
                        Intent intent =new Intent(context, OrderUnPaidDetailsActivity.class);
                        intent.putExtra("order_id", host.getOrderId());
                        context.startActivity(intent);
                    }
                }
            }else{
                if(null != good){
                    // Hotel goods pass pid as the room id. Every other ptype, including null, goes
                    // to the goods page with ptype as its type.
                    if("hotel".equals(good.ptype)){

                        HotelInfo hotelInfo = new HotelInfo();
                        hotelInfo.rid = good.pid;
                        hotelInfo.gid = gid;

                        Intent intent = new Intent(adapter.context, HotelDetailsActivity.class);
                        intent.putExtra("hotelInfo_key", hotelInfo);
                        adapter.context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(adapter.context, GoodsDetailsActivity.class);
                        GoodsBaseInfo info = new GoodsBaseInfo();
                        info.pid = good.pid;
                        info.gid = gid;
                        info.type = good.ptype;
                        intent.putExtra("goodInfoKey", info);
                        adapter.context.startActivity(intent);
                    }
                }
            }
        }
    }
}
