/*
 * Fades a freshly loaded bitmap into its ImageView over 500 ms, but only the first time each URL
 * completes. Later loads of the same URL, such as recycled list rows, appear without animation.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Static and synchronized, so every instance shares one record of URLs already faded in.
	 * Entries are only ever added, so each contains call scans every URL shown so far.
	 */
	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUrl);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);//渐变的时间
				displayedUrls.add(imageUrl);
			}
		}
	}
}
