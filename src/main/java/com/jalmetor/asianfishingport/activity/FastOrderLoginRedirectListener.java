/*
 * Handles the login button of the fast order screen's timeout dialog. It clears the stored timeout
 * flag, launches the login activity through the given context, and then closes the dialog held by
 * the activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class FastOrderLoginRedirectListener implements View.OnClickListener {
    final FastOrderActivity activity;
    /**
     * Used for the stored flag and for starting login; the activity is only used to reach its
     * dialogFactory.
     */
    private final Context context;

    FastOrderLoginRedirectListener(FastOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The timeout flag is cleared before the login screen opens, so later timeout checks pass
        // until it is set again. The dialog is closed afterwards.
        AFUtils.saveIsTimeOut(context, false);
        Intent timeOutIntent = new Intent();
        timeOutIntent
                .setClass(context, AFLoginActivity.class);
        context.startActivity(timeOutIntent);
        activity.dialogFactory.closeDialog();
    }
}
