/*
 * Child views of one item_goods row, kept as the row's tag so recycled rows skip lookups.
 */
package com.zalvovel.mifeng.fn_goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

    ImageView goodsImage;
    ImageView typeIcon;
    TextView goodsName;
    TextView hotelName;
    TextView salePrice;
    TextView marketPrice;
    TextView address;
}
