/*
 * Login button of the fifth host tab's timeout dialog. It clears the saved timeout flag, starts
 * AFLoginActivity and closes activity.timeoutDialog, in that order. It keeps no state beyond the
 * activity and context passed to it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 
 * <pre>
 * 掉线对话框中跳转到登录页面的OnClickListener实现
 * </pre>
 */
class AFHostTab5LoginClickListener implements View.OnClickListener {
	/**
	 * Provides the timeoutDialog that onClick closes.
	 */
	final AFHostTab5Activity activity;

	/**
	 * Context used for the saved flag and for starting the login page.
	 */
	private final Context context;

    AFHostTab5LoginClickListener(AFHostTab5Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		// The timeout flag is cleared before the login page opens, so clicks there are no longer
		// blocked.
		AFUtils.saveIsTimeOut(context, false);
		//调转到登录页面
		Intent intent = new Intent();
		// An explicit intent to AFLoginActivity, with no extras.
		intent.setClass(context, AFLoginActivity.class);
		// The login page is started before the timeout dialog is closed.
		context.startActivity(intent);
		//关闭掉线对话框
		activity.timeoutDialog.closeDialog();
	}
}
