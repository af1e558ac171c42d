/*
 * Caches the views of one grange search row, including three project labels, so
 * SearchGrangeAdapter can rebind a recycled row through its tag.
 */
package com.zalvovel.mifeng.fn_search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GrangeViewHolder {

    public TextView nameText;
    public TextView priceText;
    public TextView addressText;
    ImageView grangeImage;
    public TextView type1Text;
    public TextView type2Text;
    public TextView type3Text;
}
