/*
 * Holds the views of one hot-goods row so HomeGoodsAdapter looks them up once per inflated row,
 * through the row's tag.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
    ImageView image;
    ImageView topBadge;
    TextView name;
    TextView grangeName;

    TextView salePrice;
    TextView marketPrice;
}
