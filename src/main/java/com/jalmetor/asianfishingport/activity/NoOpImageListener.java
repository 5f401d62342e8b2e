package com.jalmetor.asianfishingport.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.a_2;
import com.a.a.b.a.l;

/**
 * Overrides each l callback with an empty body, so none of them has an effect.
 */
class NoOpImageListener extends l {
    final AFNetBaseActivity activity;

    NoOpImageListener(AFNetBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, a_2 failReason) {

    }
}
