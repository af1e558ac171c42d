/*
 * Plain holder for the image, title and price views of one row.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodRowHolder {
    /**View 的标签类，存放订单好物列表的每一行需要改变的UI*/
    ImageView image;
    TextView title;
    TextView price;
}
