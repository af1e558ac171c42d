/*
 * Feeds a ViewPager with one banner page per image URL. Each page is inflated fresh, loaded at
 * 330x175 through ImageLoader, or given the default banner when the URL is empty. Pages are
 * removed again in destroyItem. isViewFromObject matches the page root that instantiateItem
 * returned as its key.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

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

/** 酒店详情中误业务逻辑图片的ViewPager的适配器
*/
public class HotelDetailsBannerAdapter extends PagerAdapter {
	private List<String> mHotelListImg;
	private Context mContext;
	//显示图片的配置
	DisplayImageOptions options;

	/**
	 * The options show the default banner for an empty URI or a failed load. They clear the view
	 * before loading, cache on disk only, and decode in RGB_565 at exact scale.
	 */
	public HotelDetailsBannerAdapter(Context context) {
		this.mContext = context;
		//创建：背景图，配置信息
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default_home_banner)
				.showImageOnFail(R.drawable.icon_default_home_banner)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				//图片渐变显示
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	/**
	 * A null list is ignored and the previous list kept. A new list is stored by reference, and
	 * the pager reflects the new count only after notifyDataSetChanged.
	 */
	public void setHotelDetailsListData(List<String> hotelListImg) {
		if (hotelListImg != null) {
			this.mHotelListImg = hotelListImg;
		}
	}

	@Override
	public int getCount() {
		// With no list yet the pager has zero pages, so instantiateItem is never asked for a
		// position.
		return mHotelListImg == null ? 0 : mHotelListImg.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page root itself, so identity of view and key
		// is the whole test.
		return view.equals(object);
	}

	/**
	 * Removes the same root view that instantiateItem added and returned as the key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page is inflated on every call; pages are not reused.
		View root = View.inflate(mContext, R.layout.item_hoteldetails_banner, null);
		ImageView iv = (ImageView) root.findViewById(R.id.iv_banner_img);

		//获取第0,1,2...个图片信息
		final String url = mHotelListImg.get(position);
		// The context is cast to Activity for the URL builder, so a non-Activity context fails
		// here whenever a URL is present.
		if (!TextUtils.isEmpty(url) && mContext != null) {
			//显示图片
			ImageLoader.getInstance()
					.displayImage(ImageUrlBuilder.buildImageUrl((Activity) mContext, url, 330.0F, 175.0F), iv, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}
						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
						}
						// Sets the loaded bitmap on the page's ImageView once loading completes.
						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							//显示图片
							((ImageView) view).setImageBitmap(bitmap);
						}
					});
		} else {
			// An empty URL, or no context, shows the default banner directly without a load.
			iv.setImageResource(R.drawable.icon_default_home_banner);
		}
		((ViewPager) container).addView(root, 0);
		// Returned root is the page key, and it was inserted at index 0 of the pager's children.
		return root;
	}
}
