/*
 * Feeds searched goods into list rows: the caller hands over the goods with setGoods, and the list
 * widget then calls getCount and getView for each visible row. getView inflates a row only when no
 * recycled one is given, caches its views in a GoodViewHolder on the row tag, and binds name,
 * grange name, prices, type badge and address. Product images go through the shared ImageLoader
 * with options built once in the constructor, and GoodImageListener fades each URI in on its first
 * display.
 */
package com.zalvovel.mifeng.fn_search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_search.m.SearchGoodInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {
    public final String tag = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    /**
     * One listener serves all rows; its first-display memory is static, so fade state is shared
     * with every other GoodImageListener.
     */
    private ImageLoadingListener loadListener=new GoodImageListener();

    private Context context;
    private List<SearchGoodInfo> goods;
    /**
     * Holds only the row being bound in the current getView call; no other method reads it.
     */
    private SearchGoodInfo currentGood;
    private DisplayImageOptions displayOptions;

    @Override
    public Object getItem(int position) {
        return getGood(position);
    }

    public SearchGoodsAdapter(Context context) {
        this.context = context;
        // One default drawable covers loading, empty URI and failure, so a row never shows a blank
        // frame; images are cached in memory and on disk, and EXIF orientation is applied when
        // decoding.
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
     * A null list is ignored, so the previous goods stay shown; a non-null list is kept by
     * reference, not copied.
     */
    public void setGoods(List<SearchGoodInfo> goods) {
        if (goods != null) {
            this.goods = goods;
        }
    }

    @Override
    public int getCount() {
        // Zero until setGoods supplies a list.
        return goods == null ? 0 : goods.size();
    }

    /**
     * Valid only for 0 <= position < getCount(); before setGoods the list is null.
     */
    public SearchGoodInfo getGood(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodViewHolder holder;
        // Only a null convertView needs inflating and view lookups; a recycled row already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_goods, null);
            holder = new GoodViewHolder();
            holder.goodImage = (ImageView) convertView.findViewById(R.id.imgv_good);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.imgv_good_type);
            holder.nameText = (TextView) convertView.findViewById(R.id.good_name);
            holder.grangeNameText = (TextView) convertView.findViewById(R.id.good_grange_name);
            holder.salePriceText = (TextView) convertView.findViewById(R.id.tv_sale_price);
            holder.marketPriceText = (TextView) convertView.findViewById(R.id.tv_mark_price);
            holder.addressText = (TextView) convertView.findViewById(R.id.good_address);
            convertView.setTag(holder);
        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so the recycled row keeps whatever it showed before.
        currentGood = getGood(position);
        logger.logObject(tag+" >> "+currentGood);
        if (currentGood != null) {
            // Concatenating with an empty string shows a null field as the text "null" instead of
            // throwing.
            holder.nameText.setText("" + currentGood.name);
            holder.grangeNameText.setText("" + currentGood.hotel_name);
            holder.salePriceText.setText("" + currentGood.sale_price);
            // Market price goes through NumberFormatter and gains a trailing space, while sale
            // price is shown as its plain string form.
            holder.marketPriceText.setText(NumberFormatter.formatDouble(getGood(position).market_price) + " ");
            // Strike-through is added to the paint's other flags.
            holder.marketPriceText.getPaint().setFlags(holder.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.typeImage.setImageResource(getTypeIcon(currentGood.type));
            holder.addressText.setText(currentGood.address);
            // Needs a non-empty URL and a context; the context is cast to Activity for
            // ImageUrlBuilder, so rows with images require the adapter to be built with an
            // Activity.
            if (!TextUtils.isEmpty(currentGood.img_url)&&context!=null) {
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context,currentGood.img_url,720f,97f) ,
                        holder.goodImage, displayOptions,loadListener);
            } else {
                // Setting the placeholder here replaces any image a recycled row still shows from
                // its previous good.
                holder.goodImage.setImageResource(R.drawable.icon_default_good_item);
            }
        }
        return convertView;
    }


    /**
     * Matches the type key exactly and case-sensitively against five keys, with "yule" sharing the
     * tese drawable; an empty or unmatched type returns 0.
     */
    private int getTypeIcon(String type) {
        int icon = 0;
        if (!TextUtils.isEmpty(type)) {
            if ("menpiao".equals(type)) {
                icon = R.drawable.good_type_menpiao;
            } else if ("meishi".equals(type)) {
                icon = R.drawable.good_type_meishi;
            } else if ("tese".equals(type)) {
                icon = R.drawable.good_type_tese;
            } else if ("taocan".equals(type)) {
                icon = R.drawable.good_type_taocan;
            } else if ("yule".equals(type)) {
                icon = R.drawable.good_type_tese;
            }
        }
        return icon;
    }


}
