/*
 * Handles the header bar's left button in OrderProductListActivity: it schedules the alarm through
 * Alarmreceiver, hides the soft keyboard and finishes the activity, the same steps as the
 * next-category back handler.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class OrderProductListLeftButtonListener implements LeftButtonClickListener {
	 
	final OrderProductListActivity activity;
	
	OrderProductListLeftButtonListener(OrderProductListActivity a){
		activity=a;
	}
	
	@Override
	public void onLeftButtonClicked(Button btn) {
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		activity.finish();		
	}

}
