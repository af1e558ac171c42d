/*
 * Fades an image view in over 500 ms the first time each URI finishes loading. Shown URIs are kept
 * in one synchronized list shared by every instance, so later loads of the same URI appear without
 * animation.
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

/**
 * 对imageLoader的图片加载进行动画设置
 */
class FadeInImageListener extends SimpleImageLoadingListener {

	//图片加载记录
    static final List<String> shownUris = Collections.synchronizedList(new LinkedList<String>());

    /** 图片加载结束处理 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap records nothing, so that URI can still fade in on a later load.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUris.add(imageUri);
			}
		}
	}
}
