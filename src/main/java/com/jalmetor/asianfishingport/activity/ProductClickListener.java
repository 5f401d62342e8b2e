/*
 * Opens ProductDetailActivity for one collected product, passing its id as "pid" and its unit list
 * as "guige". The intent is created once and kept on the activity, so later clicks reuse it and
 * overwrite both extras.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ProductClickListener implements View.OnClickListener {
	private final int position;
	final MyCollectionProductAdapter adapter;
	ProductClickListener(MyCollectionProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick (View v) {
		
		// The alarm is rescheduled on every click, as in this package's other listeners.
		Alarmreceiver.scheduleAlarm(adapter.activity.context);
		
		if(adapter.activity.productDetailIntent == null)	{
			
			adapter.activity.productDetailIntent = new Intent();
			
			adapter.activity.productDetailIntent.setClass(adapter.context, ProductDetailActivity.class);
			
		}
		//进入详情页面的时候传输一下id
		adapter.activity.productDetailIntent.putExtra("pid", adapter.products.get(position).getId());
		adapter.activity.productDetailIntent.putExtra("guige", adapter.products.get(position).getUnit_list());
		adapter.activity.startActivity(adapter.activity.productDetailIntent);
		
		
		
	}
	}
