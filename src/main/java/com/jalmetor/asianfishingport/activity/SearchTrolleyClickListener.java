/*
 * Opens the shopping cart list from the search screen. Each click schedules the alarm, builds the
 * activity's trolley intent on first use, targeting TrolleyListActivity, and starts it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class SearchTrolleyClickListener implements View.OnClickListener {

	final ProductListSearchActivity activity;

	SearchTrolleyClickListener(ProductListSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(activity.context);
		//跳转到购物车列表
		if(activity.trolleyIntent==null){
			// The intent is created only when the field is null and is then reused on later
			// clicks.
			activity.trolleyIntent = new Intent();
			activity.trolleyIntent.setClass(activity.context, TrolleyListActivity.class);
		}
		activity.startActivity(activity.trolleyIntent);
	}

	
}
