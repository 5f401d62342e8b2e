/*
 * Image loading listener whose start, complete and failure callbacks are empty. onLoadingCancelled
 * is not overridden, so it keeps the empty body of SimpleImageLoadingListener.
 */
package com.jalmetor.asianfishingport.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Same as NoOpImageListener. Every loading callback is overridden with an empty body and ignores
 * its arguments.
 */
class NoOpDetailImageListener extends SimpleImageLoadingListener{
    final AFNetBaseActivity activity;
    NoOpDetailImageListener(AFNetBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }
}
