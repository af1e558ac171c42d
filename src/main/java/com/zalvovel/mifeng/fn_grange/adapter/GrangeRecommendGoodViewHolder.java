/*
 * Caches a recommended-good row's child views so GrangeRecommendGoodAdapter can rebind a recycled
 * row without new lookups.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GrangeRecommendGoodViewHolder {
    ImageView imageView;
    ImageView typeIconView;
    TextView nameView;
    TextView priceView;
    TextView marketPriceView;
}
