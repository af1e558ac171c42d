/*
 * Binds paid orders into rows showing the order id, pay time, total and a nested list of granges.
 * Each bind builds a new OrderGrangeAdapter marked with page name orderListPager, pay state 1 and
 * the order id, which taps on nested goods use to open paid order details. The coupon button
 * reports the row's order id to the registered CouponListener.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.util.ListHeightUtils;

public class PaidOrderAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * Holds only the most recently bound order, so click handlers must not read it.
     */
    private OrderInfo order;

    private OrderGrangeAdapter grangeAdapter;

    /**
     * May be null, in which case coupon taps are ignored.
     */
    CouponListener couponListener;

    public PaidOrderAdapter(Context context){
        this.context = context;
    }

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaidOrderViewHolder holder;
        if (convertView == null) {
            // 视图为空,则新建view和holder
            convertView = View.inflate(context, R.layout.item_order_paid, null);
            holder = new PaidOrderViewHolder();
            holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.grangeList = (ListView) convertView.findViewById(R.id.lv_order_grange);
            holder.couponsButton = (Button) convertView.findViewById(R.id.btn_look_coupons);
            //保存这个结构体到View对象的tag中，以复用
            convertView.setTag(holder);

        } else {
            // 复用holder
            holder = (PaidOrderViewHolder) convertView.getTag();
        }

        //*******从交易实例里获取一个对象，填充UI************
        order = items.get(position);

        if (null != order) {
            holder.orderId.setText("订单号:" + order.order_id);
            holder.orderTime.setText("" + order.pay_time);
            holder.totalPrice.setText("￥" + order.total_price);

            //设置 订单好物嵌套Adapter
            grangeAdapter = new OrderGrangeAdapter(context);
            //下一级订单好物列表的数据
            grangeAdapter.setItems(order.info);

            //标志 --订单属于哪一个模块页面
            grangeAdapter.setPageName("orderListPager");
            //标志 --已支付或未支付
            //1 已支付  0 未支付
            grangeAdapter.setPayState(1);

            //订单编号向下， 途径接口OrderListHost传递给每个子项OrderGoodAdapter
            grangeAdapter.setOrderId(order.order_id);
            //装载子项适配器
            holder.grangeList.setAdapter(grangeAdapter);

            // Called after the grange adapter is attached, so the helper sizes the list from the
            // new rows.
            ListHeightUtils.setListViewHeightBasedOnChildren(holder.grangeList);

            holder.couponsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != couponListener){
                        // The order is looked up by position when tapped, so it reflects the items
                        // list at that moment rather than at bind time.
                        couponListener.lookCounponsDetails(items.get(position).order_id);
                    }
                }
            });
        }
        return convertView;
    }
}
