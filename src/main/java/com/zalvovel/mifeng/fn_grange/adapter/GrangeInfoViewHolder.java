/*
 * Caches a list row's child views, found once at inflate time, so GrangeInfoAdapter can rebind a
 * recycled row without new lookups.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GrangeInfoViewHolder {
    TextView nameView;
    TextView addressView;
    TextView priceView;
    ImageView imageView;
    TextView type1View;
    TextView type2View;
    TextView type3View;
}
