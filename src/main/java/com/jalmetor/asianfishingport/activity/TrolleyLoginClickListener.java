/*
 * Click handler for the login button of TrolleyListActivity's dialog. It resets the timeout
 * preference, starts AFLoginActivity from the given context, and then closes the activity's
 * dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 保持登录事件
 */
class TrolleyLoginClickListener implements View.OnClickListener {
    /**
     * @param self
     * @param c
     */
    TrolleyLoginClickListener(final TrolleyListActivity self, final Context c) {
        // self supplies dialogFactory; c is the context used for both the preference write and
        // startActivity.
        activity = self;
        context = c;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // The timeout flag is cleared before login starts, matching the host screen's logout
        // handler.
        AFUtils.saveIsTimeOut(context, false); // 前往登录界面
        final Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        // The dialog is closed only after the start call, so it stays open if starting the login
        // screen throws.
        activity.dialogFactory.closeDialog();
    }

    /**
     * field activity
     */
    final TrolleyListActivity activity;
    /**
     * field context
     */
    private final Context context;
}
