/*
 * Image-loader listener that fades a product image in over 500 ms the first time a given URI
 * finishes loading, and skips the animation on later loads of that URI. Each animated URI is
 * recorded in loadedUris, so the fade happens once per URI while the process lives.
 */
package com.jalmetor.asianfishingport.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ProductFadeInOnceListener extends SimpleImageLoadingListener{
    /**
     * A static synchronized list shared across all instances. It is separate from
     * FadeInOnceListener's list, so each class tracks URIs independently.
     */
    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // Runs only for a non-null bitmap. A failed load leaves the URI unrecorded.
        if (loadedImage != null) {
            // The caller must pass an ImageView.
            ImageView imageView = (ImageView) view;
            //是否第一次显示
            boolean firstDisplay = !loadedUris.contains(imageUri);
            // Example: the first completed load of URI u animates and stores u. Any later
            // completion for u finds it in the list and leaves the view as it is.
            if (firstDisplay) {
                //首次显示时执行动画
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }

}
