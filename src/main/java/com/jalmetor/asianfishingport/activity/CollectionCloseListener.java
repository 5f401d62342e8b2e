/*
 * Handles the close button of the collection screen by re-arming the scheduled alarm, hiding the
 * soft keyboard and then finishing the activity, all through the activity's context.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class CollectionCloseListener implements View.OnClickListener {

	final MyCollectionActivity activity;
	
	CollectionCloseListener(MyCollectionActivity ac){
		
		activity = ac;
		
	}
	
	@Override
	public void onClick(View v) {
		
		//重置定时任务
		Alarmreceiver.scheduleAlarm(activity.context);
		
		//隐藏键盘
		AFUtils.hideInput(activity.context);
		
		activity.finish();
		
	}

}
