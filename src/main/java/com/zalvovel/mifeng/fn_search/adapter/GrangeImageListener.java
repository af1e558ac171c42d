/*
 * Fades a grange image in for 500 ms the first time its URI loads with a non-null bitmap, and
 * shows it without animation on every later load of the same URI.
 */
package com.zalvovel.mifeng.fn_search.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class GrangeImageListener extends SimpleImageLoadingListener {
    /**
     * Separate from GoodImageListener's list, so one URI can fade once in the goods list and once
     * in the grange list.
     */
    static final List<String> shownImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownImages.add(imageUri);
            }
        }
    }

}
