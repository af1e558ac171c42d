/*
 * Renders recommended goods as list rows from the items held by BaseListAdapter. getView inflates
 * a row once and caches its child views in a GrangeRecommendGoodViewHolder kept as the view's tag.
 * On every bind it sets the name, the sale price, a struck-through market price and a type icon
 * chosen by resolveTypeIcon. It also starts an image load through one shared
 * GrangeRecommendGoodFadeInImageListener.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * Adapter for recommended goods rows; the rows come from BaseListAdapter's items.
 */
public class GrangeRecommendGoodAdapter extends BaseListAdapter<GrangeRecommendGoodResponse> {
    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Reassigned on each getView call, so it holds only the good bound most recently.
     */
    private GrangeRecommendGoodResponse currentGood;
    private ImageLoadingListener displayListener = new GrangeRecommendGoodFadeInImageListener();

    public GrangeRecommendGoodAdapter(Context context) {
        this.context = context;
        // A loading, empty-URI or failed image all show the default good drawable, and images are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_good_item)
                .showImageForEmptyUri(R.drawable.icon_default_good_item)
                .showImageOnFail(R.drawable.icon_default_good_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Returns the same items reference the adapter renders from, so changes to it affect the
     * rows.
     */
    public ArrayList<GrangeRecommendGoodResponse> getGoodList() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrangeRecommendGoodViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grange_recommend_goods, null);
            viewHolder = new GrangeRecommendGoodViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgv_good);
            viewHolder.typeIconView = (ImageView) convertView.findViewById(R.id.imgv_good_type);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.good_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.marketPriceView = (TextView) convertView.findViewById(R.id.tv_mark_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GrangeRecommendGoodViewHolder) convertView.getTag();
        }
        // Reads items directly, so the position must be within the list BaseListAdapter holds.
        currentGood = items.get(position);
        if (currentGood != null) {
            viewHolder.nameView.setText("" + currentGood.name);
            viewHolder.priceView.setText("" + currentGood.sale_price);
            // The market price is formatted by NumberFormatter.formatDouble and gets a trailing
            // space appended.
            viewHolder.marketPriceView.setText(NumberFormatter.formatDouble(currentGood.market_price) + " ");
            // ORs the strike-through flag into the paint's existing flags, so flags already set
            // are kept. Repeating this on a recycled row leaves the flags unchanged.
            viewHolder.marketPriceView.getPaint().setFlags(viewHolder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.typeIconView.setImageResource(resolveTypeIcon(currentGood.type));
            // The cast requires the context to be an Activity. An empty URL sets the default
            // drawable without starting a load.
            if (!TextUtils.isEmpty(currentGood.img_url) && context != null) {
                ImageLoader.getInstance().displayImage(
                        ImageUrlBuilder.buildImageUrl((Activity) context,
                                currentGood.img_url, 110, 97),
                        viewHolder.imageView, displayOptions, displayListener);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.icon_default_good_item);
            }
        }
        return convertView;
    }

    /**
     * Maps a type string to its icon drawable by exact, case-sensitive match. "yule" shares the
     * tese icon, and an empty, null or unmatched type yields 0.
     */
    private int resolveTypeIcon(String type) {
        int resId = 0;
        if (!TextUtils.isEmpty(type)) {
            if ("menpiao".equals(type)) {
                resId = R.drawable.good_type_menpiao;
            } else if ("meishi".equals(type)) {
                resId = R.drawable.good_type_meishi;
            } else if ("tese".equals(type)) {
                resId = R.drawable.good_type_tese;
            } else if ("taocan".equals(type)) {
                resId = R.drawable.good_type_taocan;
            } else if ("yule".equals(type)) {
                resId = R.drawable.good_type_tese;
            }
        }
        return resId;
    }
}
