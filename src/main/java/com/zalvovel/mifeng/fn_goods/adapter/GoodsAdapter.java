/*
 * Supplies rows for a goods list. The list given to setGoodsList drives getCount and getGoods, and
 * getView inflates or recycles an item_goods row, caches its child views in a GoodsViewHolder
 * stored as the row's tag, then fills in the name, prices, type icon, address and a remote image.
 * Images go through the shared ImageLoader with the placeholder and caching options built once in
 * the constructor, and FirstLoadFadeListener fades each URI in on its first load.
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
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 商品列表适配器类
 */
public class GoodsAdapter extends BaseAdapter {


    public final String tag = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    private Context context;
    private List<GoodsInfo> goodsList;

    private DisplayImageOptions displayOptions;

    /**
     * Overwritten by every getView call, so it only holds the row bound last; it is not a user
     * selection.
     */
    private GoodsInfo selectedGoods;
    private ImageLoadingListener imageListener;

    /**
     * The context must be an Activity whenever any goods has an image URL, since getView casts it.
     */
    public GoodsAdapter(Context context) {
        super();
        this.context = context;
        imageListener = new FirstLoadFadeListener();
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
     * A null list is ignored and the previous list is kept.
     */
    public void setGoodsList(List<GoodsInfo> list) {

        if (list != null) {
            this.goodsList = list;
        }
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
        // Every row reports id 0; BaseAdapter leaves stable ids off.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder lHolder;

        // With no row to recycle, inflate one and look up its children once; the holder kept as
        // the tag lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods, null);
            lHolder = new GoodsViewHolder();
            lHolder.goodsImage = (ImageView) convertView.findViewById(R.id.imgv_good);
            lHolder.typeIcon = (ImageView) convertView.findViewById(R.id.imgv_good_type);
            lHolder.goodsName = (TextView) convertView.findViewById(R.id.good_name);
            lHolder.hotelName = (TextView) convertView.findViewById(R.id.good_grange_name);
            lHolder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            lHolder.marketPrice = (TextView) convertView.findViewById(R.id.tv_mark_price);
            lHolder.address = (TextView) convertView.findViewById(R.id.good_address);

            convertView.setTag(lHolder);
        } else {
            lHolder = (GoodsViewHolder) convertView.getTag();
        }

        selectedGoods = getGoods(position);
        logger.logObject(tag + " >> " + selectedGoods);
        if (selectedGoods != null) {

            // Appending an empty string passes a String to setText; an int passed directly would
            // be taken as a string resource id.
            lHolder.goodsName.setText(selectedGoods.name + "");
            lHolder.hotelName.setText(selectedGoods.hotel_name + "");
            lHolder.salePrice.setText(selectedGoods.sale_price + "");
            // The strike-through flag is OR'd into the paint below, so repeating it on a recycled
            // row keeps it set without harm.
            lHolder.marketPrice.setText(NumberFormatter.formatDouble(getGoods(position).market_price) + " ");
            /**<br/>设置中划线*/
            lHolder.marketPrice.getPaint().setFlags(lHolder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            lHolder.typeIcon.setImageResource(getTypeIconRes(selectedGoods.type));
            lHolder.address.setText(selectedGoods.address);

            // Rows without an image URL or context get the default drawable explicitly; otherwise
            // a recycled row would keep the previous goods' picture.
            boolean imageDisplayed = false;

            /**
             * <br>设置显示图片；
             */
            if (!TextUtils.isEmpty(selectedGoods.img_url) && context != null) {
                // The cast requires the adapter's context to be an Activity; the URL is built from
                // img_url with the fixed arguments 720 and 97.
                String imageUrl = ImageUrlBuilder.buildImageUrl((Activity)context, selectedGoods.img_url, 720, 97);
                // Shows the loading placeholder from displayOptions while fetching, then the
                // listener fades the result in on its first load.
                ImageLoader.getInstance().displayImage(
                        imageUrl,
                        lHolder.goodsImage,
                        displayOptions,
                        imageListener
                );
                imageDisplayed = true;
            }

            if (!imageDisplayed){
                lHolder.goodsImage.setImageResource(R.drawable.icon_default_good_item);
            }

        }

        return convertView;
    }

    /**
     * Maps menpiao, meishi, tese and taocan to their own drawables and yule to the tese drawable;
     * null, empty or any other string gives 0.
     */
    private int getTypeIconRes(String typeStr){

        int iconId = 0;

        if (!TextUtils.isEmpty(typeStr)) {

            if ("menpiao".equals(typeStr)){
                iconId = R.drawable.good_type_menpiao;
            } else if ("meishi".equals(typeStr)){
                iconId = R.drawable.good_type_meishi;
            } else if ("tese".equals(typeStr)){
                iconId = R.drawable.good_type_tese;
            } else if ("taocan".equals(typeStr)){
                iconId = R.drawable.good_type_taocan;
            } else if ("yule".equals(typeStr)){
                iconId = R.drawable.good_type_tese;
            }

        }

        return iconId;

    }

}
