/*
 * Fades a good's image in over 500 ms only the first time its URL finishes loading in the process,
 * so repeat loads of that URL show it without animation.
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

class GrangeRecommendGoodFadeInImageListener extends SimpleImageLoadingListener {
    /**
     * Static, so every listener instance shares one record of displayed URLs, which gains one
     * entry per distinct URL and is never cleared here.
     */
    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is neither animated nor recorded.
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
