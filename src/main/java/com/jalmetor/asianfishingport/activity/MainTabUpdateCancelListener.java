/*
 * Handles the cancel button of the update dialog built by MainTabUpdateCheckCallback, reaching
 * that dialog through the callback's activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * Closes the update prompt and takes no other action.
 */
class MainTabUpdateCancelListener implements View.OnClickListener {
    final MainTabUpdateCheckCallback owner;

    MainTabUpdateCancelListener(MainTabUpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialogFactory.closeDialog();
    }
}
