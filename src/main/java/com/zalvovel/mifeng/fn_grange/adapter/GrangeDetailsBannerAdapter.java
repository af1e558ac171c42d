/*
 * Supplies the pages of an image banner to a ViewPager from a list of image URL strings.
 * setGrangeBannerListData holds the list that getCount and instantiateItem read. instantiateItem
 * inflates one page per position, starts an asynchronous ImageLoader load into that page's image
 * view using the options built in the constructor, and adds the page to the pager; destroyItem
 * removes it again. The page view itself is the object the pager keeps for each position, so
 * isViewFromObject only compares the two.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class GrangeDetailsBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mGrangeImgList;
    /**
     * Shared by every page: an empty URI or a failed load shows the default banner, the view is
     * reset before each load, bitmaps are decoded as RGB_565 and cached on disk only, and each
     * image fades in over 300 ms.
     */
    DisplayImageOptions options;

    public GrangeDetailsBannerAdapter(Context context) {
        mContext = context;
        // 使用DisplayImageOption.Builder()创建DisplayOptions
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_default_home_banner)
                .showImageOnFail(R.drawable.icon_default_home_banner)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)// 设置图片的缩放类型
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)) // 渐显效果，时长300毫秒
                .build();
    }

    public void setGrangeBannerListData(List<String> dataList) {
        // A null list is ignored, so whatever list was set before, or none, stays in use.
        if (dataList != null) {
            mGrangeImgList = dataList;
        }
    }

    @Override
    public int getCount() {
        // Reports zero pages until a list has been set.
        return mGrangeImgList == null ? 0 : mGrangeImgList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_home_banner, null);
        ImageView bannerImg = (ImageView) view.findViewById(R.id.iv_banner_img);
        String mHotelBannerImgUrl = mGrangeImgList.get(position);
        // The context is cast to Activity for ImageUrlBuilder, so this adapter must be built with
        // an Activity. An empty URL skips the loader and shows the default banner directly.
        if (!TextUtils.isEmpty(mHotelBannerImgUrl) && mContext != null) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder
                    .buildImageUrl((Activity) mContext, mHotelBannerImgUrl, 360, 200),
                    bannerImg, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            ((ImageView) view).setImageBitmap(loadedImage);
                        }
                    });
        } else {
            bannerImg.setImageResource(R.drawable.icon_default_home_banner);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }
}
