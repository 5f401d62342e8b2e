/*
 * Handles the settle button on the order detail screen: it passes the bound order's id and payment
 * type to MyOrderDetailActivity.submitPayment, or shows a toast when the payment type is empty.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.bean.OrderDetailBean;
import com.jalmetor.asianfishingport.common.AFUtils;

class PayClickListener implements OnClickListener {
	
	private final OrderDetailBean order;
	final OrderDetailCallback parent;
	
	PayClickListener(OrderDetailCallback c,OrderDetailBean o){
		parent = c;
		order = o ;
	}
	
	@Override
	public void onClick(View v) {
		// getOrderinfo() is non-null here because OrderDetailCallback attaches this listener only
		// after checking orderinfo and its step.
		if(AFUtils.isEmpty(order.getOrderinfo().getPaymenttype())){
			AFUtils.showToast(parent.activity.context, "生成订单返回支付方式为空");
		} else {
			parent.activity.submitPayment(order.getOrderinfo().getId(),order.getOrderinfo().getPaymenttype());
		}
	}

}
