/*
 * Handles the login button of the timeout prompt on the order list screen. It clears the stored
 * timeout flag, starts AFLoginActivity from the given context, and closes the prompt held by the
 * activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 登录超时点击监听：跳转登录
 */
class MyOrderLoginRedirectListener implements View.OnClickListener {

    /**
     * Used for the stored flag and for the launch; the activity only supplies dialogFactory.
     */
    private final Context context;
    final MyOrderActivity activity;

    MyOrderLoginRedirectListener(MyOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag first means later order taps check the login state instead of
        // reopening this prompt.
        AFUtils.saveIsTimeOut(context, false);
        Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        // Closed only after the login screen has been started.
        activity.dialogFactory.closeDialog();
    }
}
