/*
 * Handles the cancel button of FastOrderActivity's dialog: it first stores false through
 * AFUtils.saveIsTimeOut with the given context, then closes the dialog through the activity's
 * dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class FastOrderDialogCancelListener implements View.OnClickListener {
    final FastOrderActivity activity;
    private final Context context;

    FastOrderDialogCancelListener(FastOrderActivity activity,
                                  Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 取消超时
        AFUtils.saveIsTimeOut(context, false);
        activity.dialogFactory.closeDialog();
    }
}
