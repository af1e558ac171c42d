/*
 * Caches a paid order row's id, time, total, grange list and coupon button views for recycling.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

class PaidOrderViewHolder {
    /**View 的标签类*/
    TextView orderId;
    TextView orderTime;
    TextView totalPrice;
    ListView grangeList;
    Button couponsButton;
}
