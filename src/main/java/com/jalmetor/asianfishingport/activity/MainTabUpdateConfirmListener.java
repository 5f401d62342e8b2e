/*
 * Handles the confirm button of the update dialog: it starts UpdateService with the URL from the
 * UpdateBean it was built with, then closes the dialog through the owning callback's activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.bean.UpdateBean;
import com.jalmetor.asianfishingport.common.UpdateService;

/**
 * Starts the update download for the bean captured when the dialog was built.
 */
class MainTabUpdateConfirmListener implements View.OnClickListener {
    final MainTabUpdateCheckCallback owner;
    /**
     * Kept from construction, so a later update check cannot change which URL this dialog's button
     * sends.
     */
    private final UpdateBean updateBean;

    MainTabUpdateConfirmListener(MainTabUpdateCheckCallback owner, UpdateBean bean) {
        this.owner = owner;
        updateBean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // UpdateService receives the download address under the "url" extra.
        intent.putExtra("url", updateBean.getUpdateUrl());
        intent.setClass(owner.activity.context, UpdateService.class);
        owner.activity.startService(intent);
        owner.activity.dialogFactory.closeDialog();
    }
}
