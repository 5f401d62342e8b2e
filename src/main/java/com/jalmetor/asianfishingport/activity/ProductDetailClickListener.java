/*
 * Opens the product detail screen for one cart row when its content area is tapped. If the stored
 * timeout flag is set, only the timeout dialog is shown. Otherwise the alarm is scheduled, and the
 * activity's shared productDetailIntent is reused with the row's product id under "pid". That
 * intent is created on first use.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ProductDetailClickListener implements View.OnClickListener { 
	final TrolleyItemAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
	     if(AFUtils.getIsTimeOut(adapter.activity.context)){
			adapter.activity.showTimeoutDialog(adapter.activity.context);
		}else{
			Alarmreceiver.scheduleAlarm(adapter.activity.context);
			if (adapter.activity.productDetailIntent == null) {
				adapter.activity.productDetailIntent = new Intent();
				adapter.activity.productDetailIntent.setClass(adapter.activity.context, ProductDetailActivity.class);
			}
			// putExtra overwrites the previous tap's "pid" on the shared intent, so each launch
			// carries only the current row's product.
			adapter.activity.productDetailIntent.putExtra("pid", adapter.items.get(position).getProduct_id());
			adapter.activity.startActivity(adapter.activity.productDetailIntent);
		}
	}

	ProductDetailClickListener(TrolleyItemAdapter itemAdapter, int i) {
		adapter = itemAdapter;
		position = i;
	}
}
