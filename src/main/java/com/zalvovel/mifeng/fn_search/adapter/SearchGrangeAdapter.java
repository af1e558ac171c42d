/*
 * Binds searched granges into list rows: setGranges hands over the data, and the list widget then
 * calls getCount and getView for each visible row. getView reuses a recycled row's
 * GrangeViewHolder from its tag or inflates and caches a new one, then fills name, address,
 * budget, up to three project labels and a cover image. Images load through the shared ImageLoader
 * with hotel placeholders and memory and disk caching, and GrangeImageListener fades each URI in
 * on its first display.
 */
package com.zalvovel.mifeng.fn_search.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_search.m.SearchGrangeInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class SearchGrangeAdapter extends BaseAdapter{
    private List<SearchGrangeInfo> granges;
    /**
     * Row being bound in the current getView call; only getView writes and reads it.
     */
    private SearchGrangeInfo currentGrange;

    /**
     * The shown-URI list behind this listener is static, so fade memory outlives the adapter.
     */
    private ImageLoadingListener loadListener=new GrangeImageListener();

    private Context context;

    private DisplayImageOptions displayOptions;

    @Override
    public Object getItem(int position) {
        return getGrange(position);
    }

    public SearchGrangeAdapter(Context context) {
        this.context=context;
        // The hotel placeholder covers loading, empty URI and failure; EXIF orientation is applied
        // when decoding.
        displayOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_hotel_item)
                .showImageForEmptyUri(R.drawable.icon_default_hotel_item)
                .showImageOnFail(R.drawable.icon_default_hotel_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Unlike SearchGoodsAdapter.setGoods, null is accepted here and makes getCount return 0.
     */
    public void setGranges(List<SearchGrangeInfo> granges) {
        this.granges = granges;
    }

    @Override
    public int getCount() {
        // Zero rows until a non-null list is set.
        return granges==null ? 0:granges.size();
    }

    public SearchGrangeInfo getGrange(int position) {
        // Valid only for 0 <= position < getCount().
        return granges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrangeViewHolder holder;
        // Inflation and view lookups run only for a fresh row; a recycled one brings its holder in
        // the tag.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_grange_info,null);
            holder=new GrangeViewHolder();
            holder.nameText= (TextView) convertView.findViewById(R.id.tv_grange_name);
            holder.addressText= (TextView) convertView.findViewById(R.id.good_address);
            holder.priceText= (TextView) convertView.findViewById(R.id.tv_sale_price);
            holder.grangeImage= (ImageView) convertView.findViewById(R.id.img_grange);
            holder.type1Text= (TextView) convertView.findViewById(R.id.tv_type_1);
            holder.type2Text= (TextView) convertView.findViewById(R.id.tv_type_2);
            holder.type3Text= (TextView) convertView.findViewById(R.id.tv_type_3);
            convertView.setTag(holder);
        }else{
            holder= (GrangeViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getGrange, with the same bounds; a null
        // entry leaves the recycled row's old content in place.
        currentGrange=granges.get(position);
        if(currentGrange!=null){
            // Empty-string concatenation shows a null name, address or budget as "null" instead of
            // throwing.
            holder.nameText.setText(""+ currentGrange.name);
            holder.addressText.setText(""+ currentGrange.address);
            holder.priceText.setText(""+ currentGrange.budget);

            // Each branch sets text and visibility on all three labels, because a recycled row may
            // still show another grange's labels. Four or more projects show the first three.
            if(currentGrange.projects!=null && currentGrange.projects.size()!=0){
                // Example: projects [a, b] takes the two-item branch, showing a and b and hiding
                // the third label.
                if(1==currentGrange.projects.size()){
                    holder.type1Text.setVisibility(View.VISIBLE);
                    holder.type1Text.setText(currentGrange.projects.get(0));
                    holder.type2Text.setVisibility(View.GONE);
                    holder.type3Text.setVisibility(View.GONE);

                }else if(2==currentGrange.projects.size()) {
                    holder.type1Text.setVisibility(View.VISIBLE);
                    holder.type1Text.setText(currentGrange.projects.get(0));
                    holder.type2Text.setVisibility(View.VISIBLE);
                    holder.type2Text.setText(currentGrange.projects.get(1));
                    holder.type3Text.setVisibility(View.GONE);

                }else if(3<=currentGrange.projects.size()){
                    holder.type1Text.setText(currentGrange.projects.get(0));
                    holder.type1Text.setVisibility(View.VISIBLE);
                    holder.type2Text.setText(currentGrange.projects.get(1));
                    holder.type2Text.setVisibility(View.VISIBLE);
                    holder.type3Text.setText(currentGrange.projects.get(2));
                    holder.type3Text.setVisibility(View.VISIBLE);

                }
            }else{
                // Null or empty projects hide all three labels; their old text stays but is not
                // visible.
                holder.type1Text.setVisibility(View.GONE);
                holder.type2Text.setVisibility(View.GONE);
                holder.type3Text.setVisibility(View.GONE);
            }

            // Needs a non-empty URL and a Context that is an Activity, because of the cast for
            // ImageUrlBuilder.
            if(!TextUtils.isEmpty(currentGrange.img_url)&&context!=null){
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context,currentGrange.img_url,132f,98.5f),
                        holder.grangeImage,displayOptions,loadListener);
            }else{
               // Resets a recycled row to the placeholder so the previous grange's photo does not
               // linger.
               holder.grangeImage.setImageResource(R.drawable.icon_default_hotel_item);
            }
        }
        return convertView;
    }
}
