/*
 * Opens the product detail screen for one search-result row. Each click schedules the alarm, then
 * puts the row's product id under "pid" and its unit list under "guige" into the search activity's
 * shared detail intent and starts it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * @说明：搜索结果商品子项事件
 *
 */
class SearchItemClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchItemClickListener(SearchResultAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(adapter.activity.context);
		// The intent is created once per activity and reused, and putExtra replaces the previous
		// row's values under the same keys.
		if(adapter.activity.productDetailIntent==null){
			adapter.activity.productDetailIntent = new Intent();
			adapter.activity.productDetailIntent.setClass(adapter.context, ProductDetailActivity.class);
		}
		adapter.activity.productDetailIntent.putExtra("pid", adapter.products.get(position).getId());
		adapter.activity.productDetailIntent.putExtra("guige", adapter.products.get(position).getUnit_list());
		adapter.activity.startActivity(adapter.activity.productDetailIntent);
	}
	
}
