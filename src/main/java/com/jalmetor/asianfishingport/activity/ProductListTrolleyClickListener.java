/*
 * Opens TrolleyListActivity after scheduling an alarm through Alarmreceiver. The intent is built
 * on the first tap and kept in activity.trolleyIntent, so later taps reuse it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ProductListTrolleyClickListener implements View.OnClickListener {
	final ProductListActivity activity;

	ProductListTrolleyClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(activity.context);
		
		if (activity.trolleyIntent == null) {
			activity.trolleyIntent = new Intent();
			activity.trolleyIntent.setClass(activity.context, TrolleyListActivity.class);
		}
		activity.startActivity(activity.trolleyIntent);
	}
}
