/*
 * Handles the head bar's left button on ChangeAddressActivity. It schedules the alarm, hides the
 * keyboard, sets the result code 1104 and closes the screen, in that order.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class ChangeAddressBackListener implements AFHeadBar.LeftButtonClickListener{

		final ChangeAddressActivity activity;

		ChangeAddressBackListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLeftButtonClicked(
				Button leftBtn) {
			Alarmreceiver.scheduleAlarm(activity.context);
			AFUtils.hideInput(activity.context);	
			activity.setResult(1104);
			activity.finish();
		}}
