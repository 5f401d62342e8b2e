package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Hides the soft keyboard, then finishes the cookbook screen.
 */
class CookBookBackClickListener implements View.OnClickListener {
	final MyCollectionCookBookActivity activity;
	CookBookBackClickListener(MyCollectionCookBookActivity activity) {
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
