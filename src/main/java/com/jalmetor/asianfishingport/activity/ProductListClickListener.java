/*
 * Opens the product list for the order bound by OrderDetailCallback. After scheduling the alarm,
 * it shows a toast when the activity's productList is null or empty. Otherwise it sends the list
 * to OrderProductListActivity2 under the "product_list" extra.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class ProductListClickListener implements OnClickListener {
	
	final OrderDetailCallback parent;
	
	ProductListClickListener(OrderDetailCallback c){
		parent = c;
	}
	
	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(parent.activity.context);
		// Null means no bind has yet copied a product list, and empty means the last result had
		// none.
		if(parent.activity.productList == null) {
			AFUtils.showToast(parent.activity.context, "商品清单为空");
		} else if(parent.activity.productList.size() == 0) {
			AFUtils.showToast(parent.activity.context,"商品清单没有数据");
		} else {
			// The intent is created once on the activity and reused on later clicks.
			if(parent.activity.productListIntent == null) {
				parent.activity.productListIntent = new Intent();
		}
		parent.activity.productListIntent.setClass(parent.activity.context, OrderProductListActivity2.class);
		// This is the list OrderDetailCallback clears and refills on each bind, so a click sends
		// the latest result.
		parent.activity.productListIntent.putExtra("product_list", parent.activity.productList);
		parent.activity.startActivity(parent.activity.productListIntent);
	}	
  }	
}
