/*
 * Fades an image in for 500 ms the first time its URI finishes loading. Later completions of the
 * same URI, such as rebinds of a row, show the bitmap without animation. The URI list is static
 * and synchronized, so every instance of this class shares it, and nothing here removes entries
 * from it.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 淡入效果
 */
class CouponsImageFadeInListener extends SimpleImageLoadingListener {
    static final List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed load (null bitmap) is neither animated nor recorded, so a later successful load
        // can still fade in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedImageUris.add(imageUri);
            }
        }
    }
}
