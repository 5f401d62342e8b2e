/*
 * Back-button handler for the head bar of OrderProductListActivity2. It schedules the alarm
 * through Alarmreceiver, hides the soft keyboard, then finishes the activity. Both calls before
 * finish read the activity's package-visible context field.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class OrderDetailProductListLeftClickListener implements LeftButtonClickListener {

	final OrderProductListActivity2 activity;
	
	OrderDetailProductListLeftClickListener(OrderProductListActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftButtonClicked(Button leftbtn) {
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		activity.finish();
	}

}
