/*
 * Handles the header's right button on the offline pay screen by picking one of three paths. A
 * saved timeout shows the timeout dialog, and a missing uid or customer id opens login. Otherwise
 * it starts PayTypeOnlineActivity with the order's id, amount, purpose and product name. The uid
 * and customer id are read from storage again on every press and written into the activity's
 * fields, so a login done meanwhile is picked up.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.RightButtonClickListener;

class PayTypeDownRightClickListener implements RightButtonClickListener {

	final PayTypeDownActivity activity;
	
	PayTypeDownRightClickListener(PayTypeDownActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRightButtonClicked(Button rightbtn) {
		activity.uid = AFUtils.getUid(activity.context);
		activity.customerId = AFUtils.getCustomerId(activity.context);
		if(AFUtils.getIsTimeOut(activity.context)){
			activity.showTimeOutDialog(activity.context);
		}else{
			if(AFUtils.isEmpty(activity.uid) || AFUtils.isEmpty(activity.customerId)){
				Intent intent = new Intent();
				intent.setClass(activity.context, AFLoginActivity.class);
				activity.startActivity(intent);
			}else{
				Alarmreceiver.scheduleAlarm(activity.context);
				// The pay intent is created only once and kept on the activity; later presses
				// reuse it and overwrite the same extras with the current values.
				if(activity.payIntent == null){
					activity.payIntent = new Intent();
					activity.payIntent.setClass(activity.context, PayTypeOnlineActivity.class);
				}
				activity.payIntent.putExtra("order_id", activity.orderId);
				activity.payIntent.putExtra("money_integer", activity.moneyInteger);
				activity.payIntent.putExtra("money_float", activity.moneyFloat);
				activity.payIntent.putExtra("payfor", activity.payFor);
				activity.payIntent.putExtra("product_name", activity.productName);
				activity.startActivity(activity.payIntent);
			}
		}
	}

}
