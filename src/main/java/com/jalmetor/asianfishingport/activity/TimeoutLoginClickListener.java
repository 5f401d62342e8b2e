/*
 * Handles the login button of the timeout dialog. It clears the stored timeout flag, starts
 * AFLoginActivity from the captured context, and then closes the dialog held by the host activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class TimeoutLoginClickListener implements View.OnClickListener {
	final AFHostTab3Activity activity;
	private final Context context;

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		// The dialog is closed only after the login screen has been requested.
		context.startActivity(intent);
		activity.dialogFactory.closeDialog();
	}

	TimeoutLoginClickListener(AFHostTab3Activity hostActivity,
			Context context) {
		activity = hostActivity;
		this.context = context;
	}
}
