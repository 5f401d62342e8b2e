/*
 * Runs one Alipay payment for the order string given at construction. It posts the returned result
 * string to the activity's handler with what set to 1, where PayTypeOnlineHandler parses it into a
 * PayResult.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTypeOnlinePayRunnable implements Runnable {

	final PayTypeOnlineActivity activity;
	private final String orderInfo;
	
	PayTypeOnlinePayRunnable(PayTypeOnlineActivity activity, String orderInfo){
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask((Activity)activity.context);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

}
