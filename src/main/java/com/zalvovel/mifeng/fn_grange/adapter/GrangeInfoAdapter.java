/*
 * Backs a list of GrangeInfo rows. setGrangeInfoList supplies the list, getCount and getItem read
 * it, and getView builds or recycles one row per position. A new row is inflated once, and its
 * child views are cached in a GrangeInfoViewHolder stored as the view's tag. Each bind sets the
 * name, address and budget text, up to three project tags, and an image loaded through one
 * GrangeInfoFadeInImageListener shared by all rows.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_grange.m.GrangeInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class GrangeInfoAdapter extends BaseAdapter {
    private List<GrangeInfo> grangeList;
    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Reassigned on every getView call, so it only holds the item of the row bound most recently.
     */
    private GrangeInfo currentItem;
    private ImageLoadingListener displayListener = new GrangeInfoFadeInImageListener();

    public GrangeInfoAdapter(Context context) {
        this.context = context;
        // A loading, empty-URI or failed image all show the default item drawable, and images are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_hotel_item)
                .showImageForEmptyUri(R.drawable.icon_default_hotel_item)
                .showImageOnFail(R.drawable.icon_default_hotel_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void setGrangeInfoList(List<GrangeInfo> dataList) {
        // Stores the caller's list by reference and does not call notifyDataSetChanged itself. A
        // null list is accepted and makes getCount return 0.
        grangeList = dataList;
    }

    @Override
    public int getCount() {
        return grangeList == null ? 0 : grangeList.size();
    }

    @Override
    public Object getItem(int position) {
        return getGrangeInfo(position);
    }

    public GrangeInfo getGrangeInfo(int position) {
        // Reads the list directly, so the list must already be set and the position must lie in
        // 0..getCount()-1.
        return grangeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrangeInfoViewHolder viewHolder;
        // Only a fresh inflate looks up child views; a recycled view brings its holder back
        // through its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grange_info, null);
            viewHolder = new GrangeInfoViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_grange_name);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.good_address);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_grange);

            viewHolder.type1View = (TextView) convertView.findViewById(R.id.tv_type_1);
            viewHolder.type2View = (TextView) convertView.findViewById(R.id.tv_type_2);
            viewHolder.type3View = (TextView) convertView.findViewById(R.id.tv_type_3);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GrangeInfoViewHolder) convertView.getTag();
        }
        currentItem = grangeList.get(position);
        if (currentItem != null) {
            // String concatenation turns the budget and other non-string values into text, and
            // turns a null field into the text "null".
            viewHolder.nameView.setText("" + currentItem.name);
            viewHolder.addressView.setText("" + currentItem.address);
            viewHolder.priceView.setText("" + currentItem.budget);

            //填充标签
            if (currentItem.projects != null && currentItem.projects.size() != 0) {
                if (1 == currentItem.projects.size()) {
                    viewHolder.type1View.setVisibility(View.VISIBLE);
                    viewHolder.type1View.setText(currentItem.projects.get(0));

                    viewHolder.type2View.setVisibility(View.GONE);
                    viewHolder.type3View.setVisibility(View.GONE);
                } else if (2 == currentItem.projects.size()) {
                    viewHolder.type1View.setVisibility(View.VISIBLE);
                    viewHolder.type1View.setText(currentItem.projects.get(0));

                    viewHolder.type2View.setVisibility(View.VISIBLE);
                    viewHolder.type2View.setText(currentItem.projects.get(1));

                    viewHolder.type3View.setVisibility(View.GONE);
                } else if (3 <= currentItem.projects.size()) {
                    viewHolder.type1View.setText(currentItem.projects.get(0));
                    viewHolder.type1View.setVisibility(View.VISIBLE);

                    viewHolder.type2View.setText(currentItem.projects.get(1));
                    viewHolder.type2View.setVisibility(View.VISIBLE);

                    viewHolder.type3View.setText(currentItem.projects.get(2));
                    viewHolder.type3View.setVisibility(View.VISIBLE);
                }
            } else {
                // A null or empty project list hides all three tags.
                viewHolder.type1View.setVisibility(View.GONE);
                viewHolder.type2View.setVisibility(View.GONE);
                viewHolder.type3View.setVisibility(View.GONE);
            }

            // The cast requires the context to be an Activity. Without a URL, the default drawable
            // is set directly instead of going through the loader.
            if (!TextUtils.isEmpty(currentItem.img_url) && context != null) {
                ImageLoader.getInstance().displayImage(
                        ImageUrlBuilder.buildImageUrl((Activity) context,
                                currentItem.img_url, 132, 98.5f),
                        viewHolder.imageView, displayOptions, displayListener);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.icon_default_hotel_item);
            }
        }
        return convertView;
    }
}
