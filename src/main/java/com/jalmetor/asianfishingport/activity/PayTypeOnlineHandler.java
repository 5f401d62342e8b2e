/*
 * Receives the results posted by the online pay runnables. A message with what 1 carries the raw
 * string from PayTask.pay; it is parsed into a PayResult and reported in a toast according to its
 * status. A message with what 2 carries the account check result, shown as it is, and any other
 * code is ignored.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalmetor.asianfishingport.pay.PayResult;
import com.jalmetor.asianfishingport.common.AFUtils;

class PayTypeOnlineHandler extends Handler {

	final PayTypeOnlineActivity activity;
	
	PayTypeOnlineHandler(PayTypeOnlineActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// The cast relies on PayTypeOnlinePayRunnable putting the pay result string in obj for
			// this code.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				AFUtils.showToast(activity.context, "支付成功");
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					AFUtils.showToast(activity.context, "支付结果确认中");

				} else {
					// 其他值判断为支付失败
					AFUtils.showToast(activity.context, "支付失败");

				}
			}
			break;
		}
		case 2: {
			AFUtils.showToast(activity.context, "检查结果为：" + msg.obj);
			break;
		}
		default:
			break;
		}
	}

}
