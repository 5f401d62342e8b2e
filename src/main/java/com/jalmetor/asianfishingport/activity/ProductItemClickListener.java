/*
 * Opens the product detail screen for one row of the product list. Each click schedules the alarm,
 * then puts the row's id and unit list into the activity's shared detail intent and starts it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * @说明：商品子项的点击事件
 *
 */
class ProductItemClickListener implements View.OnClickListener{
	final ProductListAdapter adapter;
	private final int position;

	ProductItemClickListener(ProductListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(adapter.activity.context);
		// The intent is built once per activity and then reused. Because putExtra replaces the
		// value under an existing key, each click overwrites the "pid" and "guige" extras left by
		// the previous row.
		if(adapter.activity.productDetailIntent==null){
			adapter.activity.productDetailIntent = new Intent();
			adapter.activity.productDetailIntent.setClass(adapter.context, ProductDetailActivity.class);
		}
		adapter.activity.productDetailIntent.putExtra("pid", adapter.products.get(position).getId());
		adapter.activity.productDetailIntent.putExtra("guige", adapter.products.get(position).getUnit_list());
		adapter.activity.startActivity(adapter.activity.productDetailIntent);
	}
	
}
