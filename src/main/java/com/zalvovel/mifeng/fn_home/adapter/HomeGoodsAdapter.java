/*
 * Lists hot-selling goods in a ListView, one row per GoodHotInfo. Rows are recycled through a
 * ViewHolder kept in the row's tag. Each bind fills the name, the hotel name, the sale price and a
 * struck-through market price, and puts a rank badge on the first five positions. The image is
 * loaded with ImageLoader; FadeInImageListener fades it in only the first time its URI loads,
 * counted across all users of that listener.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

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
import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodHotInfo> goodHotList;
    /**
     * Overwritten on every getView call, so it holds only the item most recently bound.
     */
    private GoodHotInfo currentItem;
    private DisplayImageOptions options;
    /**
     * Its record of faded URIs is static, so an image that already faded in elsewhere appears
     * without a fade here.
     */
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener();

    //商品热销
    public HomeGoodsAdapter(Context context) {
        this.context = context;

        // Shows the placeholder while loading, for an empty URI and on failure; images are cached
        // both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_home_goodshot)
                .showImageForEmptyUri(R.drawable.icon_default_home_goodshot)
                .showImageOnFail(R.drawable.icon_default_home_goodshot)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();									// 构建完成
    }

    /**
     * A null list is ignored, and the previous list stays in place.
     */
    public void setGoodHotInfoList(List<GoodHotInfo> goodHotList){
        if (goodHotList==null)
            return;
        this.goodHotList = goodHotList;

    }

    @Override
    public int getCount() {
        if (goodHotList == null)
            return 0;
        else
            return goodHotList.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoodHotInfo(position);
    }

    /**
     * Reads the list directly; call it only for positions below getCount, since an out-of-range
     * position throws.
     */
    public GoodHotInfo getGoodHotInfo(int position) {
        return goodHotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its layout and caches its views in a ViewHolder; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_goods_hot, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imgv_good);
            holder.topBadge = (ImageView) convertView.findViewById(R.id.imgV_top);
            holder.name = (TextView) convertView.findViewById(R.id.good_hot_name);
            holder.grangeName = (TextView)convertView.findViewById(R.id.good_grange_name);
            holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_mark_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        currentItem = getGoodHotInfo(position);


        if (currentItem!=null){
            // Concatenating with empty strings turns a null field into the text "null" rather than
            // throwing.
            holder.name.setText("" + currentItem.name + "");
            holder.grangeName.setText("" + currentItem.hotel_name + "");

            holder.salePrice.setText("" + currentItem.sale_price + "");
            holder.marketPrice.setText(NumberFormatter.formatDouble(currentItem.market_price) + " ");
            // The strike-through flag is OR-ed into the row's own paint, and every bound row sets
            // it again.
            holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线


            // Badges follow the absolute list position: positions 0 to 4 show top1 to top5, and
            // later rows show none.
            switch (position){
                case 0:
                    holder.topBadge.setImageResource(R.drawable.top1);
                    break;
                case 1:
                    holder.topBadge.setImageResource(R.drawable.top2);
                    break;
                case 2:
                    holder.topBadge.setImageResource(R.drawable.top3);
                    break;
                case 3:
                    holder.topBadge.setImageResource(R.drawable.top4);
                    break;
                case 4:
                    holder.topBadge.setImageResource(R.drawable.top5);
                    break;
                default:
                    // Recycled rows may still carry a badge from positions 0 to 4, so it is
                    // cleared here.
                    holder.topBadge.setImageDrawable(null);
                    holder.topBadge.setColorFilter(0);    //默认清除颜色
                    break;
            }


            // A null context or an empty image URL shows the placeholder; otherwise the context is
            // cast to Activity and the URL is sized for 360 by 170.
            if (!TextUtils.isEmpty(getGoodHotInfo(position).img_url)&&context != null) {
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context, currentItem.img_url, 360f, 170f),
                        holder.image, options, imageLoadingListener);
            } else {
                holder.image.setImageResource(R.drawable.icon_default_home_goodshot);
            }
        }

        return convertView;
    }


}
