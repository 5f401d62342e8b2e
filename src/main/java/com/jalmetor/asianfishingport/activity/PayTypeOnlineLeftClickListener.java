/*
 * Handles the header's left button on the online pay screen: it re-arms the alarm, hides the
 * keyboard, and closes the screen with ORDER_SUCCESS_RESULT_CODE whatever the payment outcome was.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class PayTypeOnlineLeftClickListener implements LeftButtonClickListener {

	final PayTypeOnlineActivity activity;
	
	PayTypeOnlineLeftClickListener(PayTypeOnlineActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftButtonClicked(Button leftbtn) {
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		// The result must be set before finish, or the calling screen would not receive it.
		activity.setResult(AFVariableUtils.ORDER_SUCCESS_RESULT_CODE);
		activity.finish();
	}

}
