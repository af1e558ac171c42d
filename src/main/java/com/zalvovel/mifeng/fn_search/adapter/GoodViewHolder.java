/*
 * Caches the views of one goods search row so a recycled row skips findViewById;
 * SearchGoodsAdapter stores it in, and reads it back from, the row's tag.
 */
package com.zalvovel.mifeng.fn_search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodViewHolder {

    public TextView nameText;
    public TextView grangeNameText;
    public TextView salePriceText;
    public TextView marketPriceText;
    public TextView addressText;
    ImageView goodImage;
    ImageView typeImage;

}
