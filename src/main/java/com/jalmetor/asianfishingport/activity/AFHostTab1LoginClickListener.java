/*
 * Login button of the home tab's dialog. It clears the saved timeout flag through AFUtils, starts
 * AFLoginActivity from the stored context, and then closes the dialog held by the activity's
 * dialogFactory. AFHostTab1RetryClickListener closes the same dialog, so either button dismisses
 * it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 保持登录事件
 */
class AFHostTab1LoginClickListener implements View.OnClickListener {
    /**
     * field activity
     */
    final AFHostTab1Activity activity;

    /**
     * Instantiates a new login click listener for the home tab.
     * 
     * @param self
     *            the self
     * @param c
     *            the c
     */
    AFHostTab1LoginClickListener(final AFHostTab1Activity self, final Context c) {
        // The context is used both to store the timeout flag and to start the login screen.
        activity = self;
        context = c;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // The timeout flag is cleared before the login screen opens, so it does not see the
        // session as timed out.
        AFUtils.saveIsTimeOut(context, false); // 前往登录界面
        // No extras or flags are added, so the login screen receives nothing from this click.
        final Intent intent = new Intent();
        // setClass makes an explicit intent that names AFLoginActivity directly.
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        // The dialog is closed only after the login activity has been started.
        activity.dialogFactory.closeDialog();
    }

    /**
     * field context
     */
    private final Context context;
} // end class AFHostTab1LoginClickListener
