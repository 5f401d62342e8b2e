/*
 * Opens the product detail page for an order's first product when its row is tapped. It re-arms
 * the alarm first and reuses one intent stored on the activity. The listener reaches that activity
 * through the OrderDetailCallback passed in.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.bean.OrderDetailBean;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/** 点击商品条目跳转商品详情 */
class OrderDetailProductClickListener implements OnClickListener {

	final OrderDetailCallback parent;
	private final OrderDetailBean order;

	OrderDetailProductClickListener(OrderDetailCallback c,OrderDetailBean o) {
		parent = c;
		order = o;
	}

	@Override
	public void onClick(View v) {
		// Re-armed on every tap before the detail page opens, as the cook book product click also
		// does.
		Alarmreceiver.scheduleAlarm(parent.activity.context);
		// The intent is created once and then reused. Each click overwrites the "pid" extra with
		// the first product's id. This listener is attached only when the list has exactly one
		// product, so index 0 exists.
		if (parent.activity.detailIntent == null) {
			parent.activity.detailIntent = new Intent();
			parent.activity.detailIntent.setClass(parent.activity.context, ProductDetailActivity.class);
		}
		parent.activity.detailIntent.putExtra("pid", order.getOrdprolist().get(0).getProduct_id());
		parent.activity.startActivity(parent.activity.detailIntent);
	}

}
