/*
 * Handles the cancel button of the timeout dialog. It clears the stored timeout flag and closes
 * the host's dialog, then calls loadTrolleyData(false) only while the host has no completed load,
 * as recorded by hasLoaded.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class TimeoutCancelClickListener implements View.OnClickListener {
	final AFHostTab3Activity activity;
	private final Context context;

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		activity.dialogFactory.closeDialog();
		if (!activity.hasLoaded) {
			activity.loadTrolleyData(false);
		}
	}

	TimeoutCancelClickListener(AFHostTab3Activity hostActivity,
			Context context) {
		activity = hostActivity;
		this.context = context;
	}
}
