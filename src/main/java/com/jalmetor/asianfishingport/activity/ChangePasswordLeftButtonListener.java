/*
 * Handles the head bar's left button on the change-password screen: it schedules the alarm through
 * the activity's context, hides the soft keyboard, and then finishes the activity, leaving without
 * a change.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class ChangePasswordLeftButtonListener implements LeftButtonClickListener {
	final ChangePasswordActivity activity;
	ChangePasswordLeftButtonListener(ChangePasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftButtonClicked(Button leftBtn) {
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		activity.finish();
	}
}
