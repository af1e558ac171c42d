/*
 * Binds unpaid orders into rows showing the order id, post time, total and a nested grange list.
 * It mirrors the paid adapter but uses pay state 0. Taps on nested goods therefore open unpaid
 * order details, and the pay button hands the row's full OrderInfo to the registered PayListener.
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

public class UnpaidOrderAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * Overwritten on each bind, so it holds only the last order shown.
     */
    private OrderInfo order;

    private OrderGrangeAdapter grangeAdapter;

    /**
     * May be null, in which case pay taps are ignored.
     */
    PayListener payListener;

    public UnpaidOrderAdapter(Context context){
        this.context = context;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnpaidOrderViewHolder holder;
        if (convertView == null) {
            // 视图为空,则新建view和holder
            convertView = View.inflate(context, R.layout.item_order_un_paid, null);
            holder = new UnpaidOrderViewHolder();
            //初始化
            holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.grangeList = (ListView) convertView.findViewById(R.id.lv_order_grange);
            //立即支付
            holder.payButton = (Button) convertView.findViewById(R.id.btn_payment);

            //保存这个结构体到View对象的tag中，以复用
            convertView.setTag(holder);

        } else {
            // 复用holder
            holder = (UnpaidOrderViewHolder) convertView.getTag();
        }

        //*******从交易实例里获取一个对象，填充UI************
        order = items.get(position);

        if (null != order) {
            holder.orderId.setText("订单号:" + order.order_id);
            // Shows post_time, whereas the paid list shows pay_time.
            holder.orderTime.setText("" + order.post_time);
            holder.totalPrice.setText("￥" + order.total_price);

            //设置订单好物嵌套Adapter
            grangeAdapter = new OrderGrangeAdapter(context);
            //下一级订单好物列表的数据
            grangeAdapter.setItems(order.info);
            //标志 --订单属于哪一个模块页面
            grangeAdapter.setPageName("orderListPager");
            //标志 --已支付或未支付
            //1 已支付  0 未支付
            grangeAdapter.setPayState(0);
            //订单编号向下， 途径接口OrderListHost传递给每个子项OrderGoodAdapter
            grangeAdapter.setOrderId(order.order_id);
            //装载子项适配器
            holder.grangeList.setAdapter(grangeAdapter);

            // The order is looked up by position when tapped, so the listener receives whatever
            // item sits there at that moment.
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != payListener){
                        payListener.toPayOrder(items.get(position));
                    }
                }
            });
            // Still follows setAdapter, so the helper sees this order's granges.
            ListHeightUtils.setListViewHeightBasedOnChildren(holder.grangeList);
        }
        return convertView;
    }
}
