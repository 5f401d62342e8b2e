/*
 * Click handler for a dialog on AFRegisterSuccessActivity. It writes the timeout preference
 * through AFUtils and then closes the dialog held by the activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Dismisses the timeout prompt without going to login. The flag is still cleared.
 */
class RegisterSuccessTimeOutDismissClickListener implements View.OnClickListener {
    final AFRegisterSuccessActivity activity;
    private final Context context;

    RegisterSuccessTimeOutDismissClickListener(AFRegisterSuccessActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Writes false under the shared "timeout" key, so later getIsTimeOut reads report no
        // expiry until something sets the flag again.
        AFUtils.saveIsTimeOut(context, false);
        activity.dialogFactory.closeDialog();
    }
}
