package com.zalvovel.mifeng.fn_home.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.d.c;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts only on non-null bitmaps, and only the first time a given URI is seen.
 */
class FadeInImageListener extends c {

    /**
     * The list is static, so the first-display check covers all instances in the process.
     */
    static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void a(String str, View arg1, Bitmap arg2) {
        if (arg2 != null) {
            ImageView imageView = (ImageView) arg1;
            boolean firstDisplay = !displayedUris.contains(str);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.b.b.a(imageView, 500);
                displayedUris.add(str);
            }
        }
    }
}
