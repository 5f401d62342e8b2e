/*
 * Starts an online payment when the pay button is tapped. It re-arms the alarm, then calls
 * activity.pay with the product name as both of its first two arguments and the activity's payfor
 * value, which it also logs.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class PayTypeOnlinePayClickListener implements View.OnClickListener {

	final PayTypeOnlineActivity activity;
	
	PayTypeOnlinePayClickListener(PayTypeOnlineActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(activity.context);
		activity.pay(activity.productName, activity.productName, activity.payfor);
		AFLog.i("MMMM", "payfor = "+activity.payfor);
	}

	 
}
