/*
 * Asks the Alipay PayTask whether an account exists and posts the boolean to the activity's
 * handler. The message's what is set to 2, which PayTypeOnlineHandler shows in a toast.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTypeOnlineCheckRunnable implements Runnable {

	final PayTypeOnlineActivity activity;
	
	PayTypeOnlineCheckRunnable(PayTypeOnlineActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask payTask = new PayTask((Activity)activity.context);
		// 调用查询接口，获取查询结果
		boolean isExist = payTask.checkAccountIfExist();

		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		activity.handler.sendMessage(msg);
	}

}
