/*
 * Supplies rows for the discounted goods list with the same recycle-and-holder pattern as
 * GoodsAdapter. It uses item_goods_tejia rows and a TejiaViewHolder, has no type icon, and adds a
 * discount text computed from the two prices. Images use the tejia placeholder for loading, empty
 * URI and failure, are cached in memory and on disk, and TejiaFadeListener fades each URI in on
 * its first load.
 */
package com.zalvovel.mifeng.fn_goods.adapter;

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
import com.zalvovel.mifeng.fn_goods.m.GoodsInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 特价商品列表适配器类
 */
public class TejiaAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsInfo> goodsList;

    private GoodsInfo selectedGoods;
    private DisplayImageOptions displayOptions;
    /**
     * A field, but rewritten for every row in getView, so it only holds the value of the row bound
     * last.
     */
    private float discountRate;
    private ImageLoadingListener imageListener;

    /**
     * The context must be an Activity whenever any goods has an image URL, since getView casts it.
     */
    public TejiaAdapter(Context context) {
        super();
        this.context = context;
        imageListener = new TejiaFadeListener();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_good_tejia_item)
                .showImageForEmptyUri(R.drawable.icon_default_good_tejia_item)
                .showImageOnFail(R.drawable.icon_default_good_tejia_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Unlike GoodsAdapter, a null list is accepted, which makes getCount return 0.
     */
    public void setGoodsList(List<GoodsInfo> list) {
        this.goodsList = list;

    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    public GoodsInfo getGoods(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TejiaViewHolder lHolder;

        // With no row to recycle, inflate one and cache its children in the holder tag for later
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_tejia, null);
            lHolder = new TejiaViewHolder();
            lHolder.goodsImage = (ImageView) convertView.findViewById(R.id.imgv_good);
            lHolder.goodsName = (TextView) convertView.findViewById(R.id.good_tejia_name);
            lHolder.hotelName = (TextView) convertView.findViewById(R.id.good_grange_name);
            lHolder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            lHolder.marketPrice = (TextView) convertView.findViewById(R.id.tv_mark_price);
            lHolder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            lHolder.address = (TextView) convertView.findViewById(R.id.good_address);

            convertView.setTag(lHolder);
        } else {
            lHolder = (TejiaViewHolder) convertView.getTag();
        }

        selectedGoods = getGoods(position);
        if (selectedGoods != null) {

            // Appending an empty string hands setText a String rather than a number that could be
            // read as a resource id.
            lHolder.goodsName.setText(selectedGoods.name + "");
            lHolder.hotelName.setText(selectedGoods.hotel_name + "");
            lHolder.salePrice.setText(selectedGoods.sale_price + "");
            lHolder.marketPrice.setText(NumberFormatter.formatDouble(selectedGoods.market_price) + " ");
            /**<br/>设置中划线*/
            lHolder.marketPrice.getPaint().setFlags(lHolder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Reset per row; a market_price of 0 or below keeps 0 instead of dividing by it, which
            // would give an infinite or NaN rate.
            discountRate = 0.0f;
            if (selectedGoods.market_price > 0) {
                // Rate on a scale of ten: sale_price 60 and market_price 100 give 60 * 10 / 100 =
                // 6.0, which is formatted and shown with 折 appended.
                discountRate = selectedGoods.sale_price * 10f / selectedGoods.market_price;
            }
            lHolder.discount.setText(NumberFormatter.formatFloat(discountRate)+"折");

            lHolder.address.setText(selectedGoods.address + "");

            // Rows without an image URL get the default drawable explicitly, so a recycled row
            // never keeps the previous goods' picture.
            boolean imageDisplayed = false;

            /**
             * <br>设置显示图片；
             */
            if (!TextUtils.isEmpty(selectedGoods.img_url)) {

                // The cast requires the context to be an Activity; the URL is built from img_url
                // with the fixed arguments 344 and 195.
                String imageUrl = ImageUrlBuilder.buildImageUrl((Activity)context, selectedGoods.img_url, 344, 195);

                ImageLoader.getInstance().displayImage(
                        imageUrl,
                        lHolder.goodsImage,
                        displayOptions,
                        imageListener
                );
                imageDisplayed = true;

            }

            if (!imageDisplayed){
                lHolder.goodsImage.setImageResource(R.drawable.icon_default_good_tejia_item);
            }

        }

        return convertView;
    }

}
