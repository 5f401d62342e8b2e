/*
 * Opens the cart list from the collection screen after re-arming the scheduled alarm. It does not
 * finish the collection activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class OpenTrolleyClickListener implements View.OnClickListener {

	final MyCollectionActivity activity;
	
	OpenTrolleyClickListener(MyCollectionActivity ac){
		
		activity = ac;
		
	}
	
	@Override
	public void onClick(View v) {
		
		//重置定时任务
		Alarmreceiver.scheduleAlarm(activity.context);
		
		// The intent is built once and cached on the activity, so later clicks reuse it.
		if(activity.trolleyIntent == null){
			
			activity.trolleyIntent = new Intent();
			
			activity.trolleyIntent.setClass(activity.context, TrolleyListActivity.class);
			
		}
		
		activity.startActivity(activity.trolleyIntent);
		
	}

}
