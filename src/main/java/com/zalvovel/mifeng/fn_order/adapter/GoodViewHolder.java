/*
 * Caches one good row's views so a recycled row skips findViewById. Its date fields switch between
 * a play time and hotel check-in and check-out.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GoodViewHolder {
    /**View 的标签类，存放订单好物列表的每一行需要改变的UI*/
    RelativeLayout root;
    ImageView image;
    TextView name;
    TextView unitPrice;
    TextView count;

    TextView playTime;
    TextView checkIn;
    TextView checkOut;
}
