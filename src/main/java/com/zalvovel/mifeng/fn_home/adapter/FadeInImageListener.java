/*
 * Fades an image in over 500 ms only the first time a URI finishes loading with a bitmap; the URI
 * list is static, so it is shared by every instance.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

    /**
     * Records each URI that has already faded in. Being static, it spans every adapter that uses
     * this listener, so a URI fades at most once while the list keeps it.
     */
    static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String str, View arg1, Bitmap arg2) {
        // A null bitmap neither animates nor records the URI, so a later successful load of the
        // same URI can still fade in.
        if (arg2 != null) {
            ImageView imageView = (ImageView) arg1;
            boolean firstDisplay = !displayedUris.contains(str);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUris.add(str);
            }
        }
    }
}
