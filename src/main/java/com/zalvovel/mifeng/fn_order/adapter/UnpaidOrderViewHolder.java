/*
 * Caches an unpaid order row's id, time, total, grange list and pay button views for recycling.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

class UnpaidOrderViewHolder {
    /**View 的标签类*/
    TextView orderId;
    TextView orderTime;
    TextView totalPrice;
    ListView grangeList;
    Button payButton;
}
