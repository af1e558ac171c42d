/*
 * Caches a grange row's name view and its nested goods list.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.widget.ListView;
import android.widget.TextView;

class GrangeViewHolder {
    /**View 的标签类，存放订单好物列表的每一行需要改变的UI*/
    TextView name;
    ListView goodsList;
}
