/*
 * Shows one banner image per ViewPager page. Each page loads its image sized 360 by 200 through
 * ImageLoader and gets a HomeBannerClickListener that decides what a tap opens. That listener
 * reaches back into this adapter for the context and for the UrlHelper field, which it creates on
 * the first URL banner and then reuses for every banner of the same adapter.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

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
import com.zalvovel.mifeng.common.link.UrlHelper;
import com.zalvovel.mifeng.fn_home.m.HomeBannerInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    Context mContext;
    private List<HomeBannerInfo> mBannerList;

    /**
     * Same placeholder for empty URI and failure, reset before loading, disk cache, exact scaling,
     * RGB_565 and a 300 ms fade-in.
     */
    DisplayImageOptions options;
    //连接

    UrlHelper mGoToWebViewProcess;

    public HomeBannerAdapter(Context mContext) {
        this.mContext = mContext;

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_default_home_banner)
                .showImageOnFail(R.drawable.icon_default_home_banner)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();									// 构建完成

    }

    /**
     * A null list is ignored, and the previous list stays in place.
     */
    public void setBannerListData(List<HomeBannerInfo> mBannerList) {
        if (mBannerList == null)
            return;
        this.mBannerList = mBannerList;
    }

    @Override
    public int getCount() {
        if (mBannerList == null)
            return 0;
        else
            return mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key.
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent and added to the pager just before being returned.
        View view = android.view.View.inflate(mContext, R.layout.item_home_banner, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_banner_img);

        HomeBannerInfo banner= mBannerList.get(position);

        // A null banner, an empty image URL or a null context shows the default banner image
        // instead of loading one.
        if (banner!=null&&!TextUtils.isEmpty(banner.img_url)&&mContext != null) {
            // The context is cast to Activity for ImageUrlBuilder, so the adapter must be built
            // with an Activity.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) mContext, banner.img_url, 360f, 200f),
                    img, options, new SimpleImageLoadingListener() {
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
            img.setImageResource(R.drawable.icon_default_home_banner);
        }

        // Attached even when banner is null; the listener then only shows a failure toast.
        img.setOnClickListener(new HomeBannerClickListener(this,banner));

        ((ViewPager) container).addView(view, 0);
        return view;
    }


}
