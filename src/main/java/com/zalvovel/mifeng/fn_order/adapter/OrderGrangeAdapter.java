/*
 * Binds each grange of an order into a row with its name and a nested goods list. It also acts as
 * the OrderListHost for those goods. The parent order adapter sets the order id, pay state and
 * page name on it, and every nested OrderGoodAdapter it creates reads them back at click time.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;
import com.zalvovel.mifeng.util.ListHeightUtils;

public class OrderGrangeAdapter extends BaseListAdapter<OrderGrangeInfo> implements OrderListHost{

    /**
     * These hold the last bound grange and goods adapter. Each getView replaces both, so they
     * describe only the most recent row.
     */
    private OrderGrangeInfo grange;
    private OrderGoodAdapter goodsAdapter;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
    * 付款状态
    * */
    private int payState;

    /**
     * 1 marks a paid order, and GoodClickListener treats any other value as unpaid.
     */
    public void setPayState(int payState) {
        this.payState = payState;
    }

    /**
    * 所在模块名字
    * */
    private String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private String orderId;

    public String className = this.getClass().getSimpleName();

    public OrderGrangeAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GrangeViewHolder holder;

        if (convertView == null) {
            // 视图为空,则新建view和holder
            convertView = View.inflate(context, R.layout.item_order_grange, null);
            holder = new GrangeViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_grange_name);
            holder.goodsList = (ListView) convertView.findViewById(R.id.lv_order_good);

            //保存这个结构体到View对象的tag中，以复用
            convertView.setTag(holder);

        } else {
            // 复用holder
            holder = (GrangeViewHolder) convertView.getTag();
        }

        //从交易实例里获取一个对象，填充UI
        grange = items.get(position);

        if (null != grange) {
            holder.name.setText(grange.hotel_name + "    ");

            //适配器嵌套适配器
            goodsAdapter = new OrderGoodAdapter(context);
            goodsAdapter.setItems(grange.product);
            goodsAdapter.setGid(grange.gid);

            //设置Host, 以便在OrderGoodAdapter中获得父订单的 状态---未支付或已支付
            goodsAdapter.setOrderHost(this);

            //********* 装载适配器 ************//
            holder.goodsList.setAdapter(goodsAdapter);

            // This runs after setAdapter, so the helper works from this grange's goods and not
            // from the row's previous ones.
            ListHeightUtils.setListViewHeightBasedOnChildren(holder.goodsList);


            holder.name.setOnClickListener(new GrangeClickListener(OrderGrangeAdapter.this,grange));
        }

        return convertView;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public int getPayState() {
        return payState;
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
