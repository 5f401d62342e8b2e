/*
 * Handles the cancel button of the timeout prompt on the order list screen. It clears the stored
 * timeout flag and closes the prompt without opening any screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 登录超时点击监听：取消
 */
class MyOrderTimeOutDismissClickListener implements View.OnClickListener {

    /**
     * Only used to write the stored flag.
     */
    private final Context context;
    final MyOrderActivity activity;

    MyOrderTimeOutDismissClickListener(MyOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Cancelling also clears the flag, so the next order tap goes to the login check instead
        // of this prompt.
        AFUtils.saveIsTimeOut(context, false);
        activity.dialogFactory.closeDialog();
    }
}
