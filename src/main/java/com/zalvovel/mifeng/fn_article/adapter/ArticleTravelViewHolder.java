/*
 * Caches an article row's child views so a recycled row skips looking them up.
 */
package com.zalvovel.mifeng.fn_article.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleTravelViewHolder {
	ImageView imageView;
    TextView nameView;
    TextView lookCountView;
    TextView updateView;
}
