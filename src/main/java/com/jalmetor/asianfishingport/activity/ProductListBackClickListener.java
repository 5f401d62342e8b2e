/*
 * Back action for the product list: it schedules an alarm through Alarmreceiver, hides the soft
 * keyboard via AFUtils.hideInput, then finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ProductListBackClickListener implements View.OnClickListener {
	final ProductListActivity activity;

	ProductListBackClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(activity.context);
		
		AFUtils.hideInput(activity.context);
		activity.finish();
	}
}
