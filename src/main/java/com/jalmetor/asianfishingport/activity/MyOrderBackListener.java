/*
 * Handles the head bar's left button in MyOrderActivity by scheduling the alarm, hiding the soft
 * keyboard, setting ORDER_SUCCESS_RESULT_CODE and finishing the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class MyOrderBackListener implements LeftButtonClickListener {
	final MyOrderActivity activity;
	
	MyOrderBackListener(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftButtonClicked(Button leftButton) {
		Alarmreceiver.scheduleAlarm(activity.context);
		// 关闭软键盘
		AFUtils.hideInput(activity.context);
		// The result is set before finish so that the caller receives it.
		activity.setResult(AFVariableUtils.ORDER_SUCCESS_RESULT_CODE);
		activity.finish();
	}
}
