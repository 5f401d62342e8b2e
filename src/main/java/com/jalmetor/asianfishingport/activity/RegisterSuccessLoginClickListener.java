/*
 * Login button of the timeout prompt shown over AFRegisterSuccessActivity. It uses the separately
 * passed context for the stored flag and for starting AFLoginActivity. It closes the prompt
 * through the activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Timeout prompt action. It clears the timeout flag, opens login, then closes the prompt.
 */
class RegisterSuccessLoginClickListener implements View.OnClickListener {
    final AFRegisterSuccessActivity activity;
    private final Context context;

    RegisterSuccessLoginClickListener(AFRegisterSuccessActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first, so the prompt is not raised again on return.
        AFUtils.saveIsTimeOut(context, false);
        Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        // dialogFactory must already be set on the activity, since it is read here without a null
        // check.
        activity.dialogFactory.closeDialog();
    }
}
