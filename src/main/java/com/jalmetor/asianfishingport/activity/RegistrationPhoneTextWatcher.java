/*
 * Watches the phone field of AFRegistrationActivity and, after each change, sets phoneValid and
 * the code button's background and clickability from AFUtils.isMobileNum. Only onTextChanged does
 * any work; the other two callbacks are empty. It checks the whole field text, not just the
 * changed span.
 */
package com.jalmetor.asianfishingport.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Re-checks the phone number on every edit and enables the code button only for a valid mobile
 * number.
 */
class RegistrationPhoneTextWatcher implements TextWatcher{

		final AFRegistrationActivity activity;

		RegistrationPhoneTextWatcher(AFRegistrationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable s) {	
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// phoneCodeReady is false during the countdown, so typing cannot re-enable the button
			// until CodeCountDownTimer finishes.
			if(activity.phoneCodeReady){
				// A match needs exactly 11 digits, the first 1 and the second 3 to 9, so the
				// button stays disabled while the number is still being typed.
				if(AFUtils.isMobileNum(activity.userNameEdit.getText().toString())){
					activity.phoneValid = true;
					activity.phoneCodeBtn.setBackgroundResource(R.drawable.yellow_corner);
					activity.phoneCodeBtn.setClickable(true);
				}else{
					activity.phoneValid = false;
					activity.phoneCodeBtn.setBackgroundResource(R.drawable.afphoncode_bg);
					activity.phoneCodeBtn.setClickable(false);
				}
			}
		}
		
	}
