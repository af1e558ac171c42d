/*
 * Child views of one item_goods_tejia row, kept as the row's tag for recycling.
 */
package com.zalvovel.mifeng.fn_goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TejiaViewHolder {

    ImageView goodsImage;
    TextView goodsName;
    TextView hotelName;
    TextView salePrice;
    TextView marketPrice;
    TextView discount;
    TextView address;
}
