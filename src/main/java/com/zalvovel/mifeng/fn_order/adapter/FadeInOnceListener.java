/*
 * Image-loading listener that fades a bitmap in only the first time its URI is displayed,
 * remembering shown URIs in one list shared by every instance.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInOnceListener extends SimpleImageLoadingListener {

    /**
     * Static, so the record spans all adapters and rows for as long as the class stays loaded.
     */
    static final List<String> loadedImageUris = Collections
            .synchronizedList(new LinkedList<String>());

    // 图片第一次显示时做淡入动画
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // A URI already in the list, such as a recycled row reloading the same image, is shown
            // without the 500 ms fade.
            boolean firstDisplay = !loadedImageUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedImageUris.add(imageUri);
            }
        }
    }
}
