/*
 * Back button for the cookbook collection screen, which reschedules the Alarmreceiver alarm from
 * the activity's context before the keyboard is hidden and the activity finishes.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Hides the soft keyboard, then finishes the cookbook screen.
 */
class CollectionCookBookBackListener implements View.OnClickListener {
	final MyCollectionCookBookActivity activity;
	CollectionCookBookBackListener(MyCollectionCookBookActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(activity.context);
		// 关闭软键盘
		AFUtils.hideInput(activity.context);
		activity.finish();
	}
}
