/*
 * Fades an image in for 500 ms the first time its URI finishes loading. Later completions of the
 * same URI show the bitmap without animation. The static synchronized list is shared by every
 * instance of this class but is separate from CouponsImageFadeInListener's list, so a URI can fade
 * once under each class.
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
class OrderImageFadeInListener extends SimpleImageLoadingListener {
    static final List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is neither animated nor recorded, so a later successful load of that URI
        // still fades in.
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
