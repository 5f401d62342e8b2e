/*
 * Turns the get-code button on the forgot-password screen on or off as the phone field changes.
 * Each text change checks the field again and writes the result into the activity's phoneEntered
 * flag, the button background and the button's clickability. The other two callbacks do nothing.
 */
package com.jalmetor.asianfishingport.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

class ForgetPasswordPhoneTextWatcher implements TextWatcher {
	final AFForgetPasswordActivity activity;

	
    ForgetPasswordPhoneTextWatcher(AFForgetPasswordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 *
	 *如果已经输入手机号码，可以点击获取按钮
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Nothing happens until the activity sets ready.
		if(activity.ready) {
			// Checks the current text of userNameInput rather than s.
			if(AFUtils.isMobileNum(activity.userNameInput.getText().toString())) {
				// A later change that fails the check sets all three back, so once ready is set
				// the button does not stay enabled for input the check rejects.
				activity.phoneEntered = true;
				activity.phoneCodeButton.setBackgroundResource(R.drawable.yellow_corner);
				// The button style and clickability always change together with phoneEntered,
				// keeping the three in step.
				activity.phoneCodeButton.setClickable(true);
			} else {
				activity.phoneEntered = false;
				activity.phoneCodeButton.setBackgroundResource(R.drawable.afphoncode_bg);
				activity.phoneCodeButton.setClickable(false);
			}
		}
	}
}
