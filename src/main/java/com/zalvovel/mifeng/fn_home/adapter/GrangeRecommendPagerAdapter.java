/*
 * Shows grange recommendations in a ViewPager with two granges per page. Page p takes list items
 * 2p and 2p+1. Tapping either half opens GrangeDetailsActivity with that grange's gid.
 * setGrangeRecommendInfoList must supply a list first; while the list is null, getCount returns 0
 * and no page is built. Image URLs are sized by ImageUrlBuilder, which is given the context cast
 * to Activity, so the adapter must be created with an Activity.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsActivity;
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GrangeRecommendPagerAdapter extends PagerAdapter {

    Context mContext;

    List<GrangeRecommendInfo> mGrangeRecommendInfoList;

    private LayoutInflater inflater;

    /**
     * Shared by both image slots on every page. The same placeholder is used for an empty URI and
     * for a failed load, and the view is reset before each load. Images are cached on disk only,
     * scaled exactly and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for
     * ARGB_8888. They fade in over 300 ms.
     */
    DisplayImageOptions options;

    public GrangeRecommendPagerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_default_home_grange_recommend)
                .showImageOnFail(R.drawable.icon_default_home_grange_recommend)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();									// 构建完成
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list
     * reach getCount and the click handlers.
     */
    public void setGrangeRecommendInfoList(List<GrangeRecommendInfo> mGrangeRecommendInfoList) {
        this.mGrangeRecommendInfoList = mGrangeRecommendInfoList;
    }

    @Override
    public int getCount() {
        // Two items make a page and a leftover item gets a page of its own, so 5 items give 3
        // pages.
        if (mGrangeRecommendInfoList == null)
            return 0;
        else
            return (mGrangeRecommendInfoList.size() + 1) / 2;
    }

    /**
     * instantiateItem returns the page view itself as its key, so the key and the view are
     * compared by identity.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Removes the page view that instantiateItem added; the object passed in is that view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, so the parent's layout params apply; the view is added to
        // the pager explicitly just before it is returned.
        View view = inflater.inflate(R.layout.item_home_grange_recommend, container, false);

        //第一组Rl
        RelativeLayout tab1 = (RelativeLayout) view.findViewById(R.id.relay_tab1);

        final ImageView img1 = (ImageView) view.findViewById(R.id.imgV_tab1);
        TextView title1 = (TextView) view.findViewById(R.id.tv_tab1);
        // First slot of page p is item 2p; for example, page 2 shows items 4 and 5.
        title1.setText(mGrangeRecommendInfoList.get(position * 2).name);

        final String url1 = mGrangeRecommendInfoList.get(position * 2).img_url;

        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入详情页 传递 id
                Intent intent = new Intent(mContext, GrangeDetailsActivity.class);
                // The list is read when the tab is clicked, not when the page is built, so the gid
                // comes from whatever list the adapter holds at that moment.
                intent.putExtra("key_intent_grange_id", mGrangeRecommendInfoList.get(position * 2).gid);
                mContext.startActivity(intent);
            }
        });

        //第二组RL
        RelativeLayout tab2 = (RelativeLayout) view.findViewById(R.id.relay_tab2);
        final ImageView img2 = (ImageView) view.findViewById(R.id.imgV_tab2);
        TextView title2 = (TextView) view.findViewById(R.id.tv_tab2);
        // The last page of an odd list holds one grange only.
        boolean hasSecond = position * 2 + 1 < mGrangeRecommendInfoList.size();
        // INVISIBLE rather than GONE keeps the empty slot's space, so a lone grange keeps the same
        // size as it has on a full page.
        tab2.setVisibility(hasSecond ? View.VISIBLE : View.INVISIBLE);
        if (hasSecond) {
            title2.setText(mGrangeRecommendInfoList.get(position * 2 + 1).name);
        }

        // Null when there is no second grange, so the check on url2 below falls through to the
        // placeholder image.
        final String url2 = hasSecond ? mGrangeRecommendInfoList.get(position * 2 + 1).img_url : null;

        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入详情页 传递 id
                Intent intent = new Intent(mContext, GrangeDetailsActivity.class);
                // Index 2p+1 exists only when hasSecond was true for this page.
                intent.putExtra("key_intent_grange_id", mGrangeRecommendInfoList.get(position * 2 + 1).gid);
                mContext.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(url1)) {
            // On completion the listener sets the loaded bitmap on the view. The started and
            // failed callbacks do nothing, so on failure the view shows the options' fail image.
            // The URL is sized for a 150 by 99.4 slot.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) mContext, url1, 150f, 99.4f), img1, options, new SimpleImageLoadingListener() {
                public void onLoadingStarted(String str, View arg1) {

                }

                @Override
                public void onLoadingFailed(String str, View arg1, FailReason arg2) {
                }

                @Override
                public void onLoadingComplete(String str, View arg1, Bitmap arg2) {
                    ((ImageView) arg1).setImageBitmap(arg2);
                }
            });
        } else {
            // An empty or null URL skips the loader and shows the default image straight away.
            img1.setImageResource(R.drawable.icon_default_home_grange_recommend);
        }

        if (!TextUtils.isEmpty(url2)) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) mContext, url2, 150f, 99.4f), img2, options, new SimpleImageLoadingListener() {
                public void onLoadingStarted(String str, View arg1) {

                }

                @Override
                public void onLoadingFailed(String str, View arg1, FailReason arg2) {
                }

                @Override
                public void onLoadingComplete(String str, View arg1, Bitmap arg2) {
                    ((ImageView) arg1).setImageBitmap(arg2);
                }
            });
        } else {
            img2.setImageResource(R.drawable.icon_default_home_grange_recommend);
        }


        ((ViewPager) container).addView(view, 0);
        // The returned view is the key that isViewFromObject and destroyItem receive.
        return view;
    }
}
