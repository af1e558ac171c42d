/*
 * Fades an image in only the first time its URI finishes loading. The static list of shown URIs is
 * shared by every listener, so later loads of that URI, including loads from cache, appear without
 * animation.
 */
package com.zalvovel.mifeng.fn_article.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInDisplayListener extends SimpleImageLoadingListener {
	static final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				// The 500 is the fade duration in milliseconds.
				FadeInBitmapDisplayer.animate(imageView, 500);
				
				displayedUris.add(imageUri);
				}
		}
	}
}
