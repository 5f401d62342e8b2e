package com.jalmetor.asianfishingport.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.a_2;
import com.a.a.b.a.l;

/**
 * Same as NoOpImageListener. Every l callback is overridden with an empty body and ignores its
 * arguments.
 */
class NoOpImageListenerCopy extends l{
    final AFNetBaseActivity activity;
    NoOpImageListenerCopy(AFNetBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view,
                                  Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, a_2 failReason) {

    }
}
