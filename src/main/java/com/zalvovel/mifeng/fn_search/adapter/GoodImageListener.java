/*
 * Plays a 500 ms fade-in on an ImageView only the first time a given image URI finishes loading;
 * later loads of that URI, such as a recycled row showing it again, appear without animation. A
 * null bitmap skips the fade and leaves the URI unrecorded, so a later successful load still
 * fades.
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

/**
 * Fades an image in the first time its URI is displayed.
 */
class GoodImageListener extends SimpleImageLoadingListener {
    /**
     * Static, so a URI faded once stays marked for the life of the process across all instances;
     * entries are only added here.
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
