/*
 * Fades a row image in over 500 ms only the first time its URL finishes loading, so later loads of
 * the same URL, for example after scrolling back, appear without animation.
 */
package com.zalvovel.mifeng.fn_grange.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class GrangeInfoFadeInImageListener extends SimpleImageLoadingListener {
    /**
     * Static, so the record is shared by all instances for the life of the process; it gains one
     * entry per distinct URL.
     */
    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap neither animates nor is recorded.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
