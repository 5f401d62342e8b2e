/*
 * Handles the back action on the search screen. Each click schedules the alarm, hides the soft
 * keyboard through AFUtils, then finishes the search activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class SearchBackClickListener implements View.OnClickListener {
	final ProductListSearchActivity activity;

	SearchBackClickListener(ProductListSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(activity.context);
		//隐藏软键盘
		AFUtils.hideInput(activity.context);
		activity.finish();
	}
	
}
