/*
 * Handles the header bar's left button in NextCategoryActivity: it schedules the alarm through
 * Alarmreceiver, hides the soft keyboard, then finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class NextCategoryLeftButtonListener implements LeftButtonClickListener {

	final NextCategoryActivity activity;

	NextCategoryLeftButtonListener(NextCategoryActivity a) {
		activity = a;
	}

	@Override
	public void onLeftButtonClicked(Button btn) {
		// Reads the activity's context field, which must be set before the header bar can be
		// clicked.
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		activity.finish();
	}

}
