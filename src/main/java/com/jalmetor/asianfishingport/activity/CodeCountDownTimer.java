/*
 * Runs the countdown shown on the verification-code button of AFRegistrationActivity. Each tick
 * shows the whole seconds left. When it finishes, the button text comes back and the button is
 * enabled. phoneCodeReady becomes true again, and the button's colour and clickability follow
 * whether the phone field holds a valid mobile number.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.CountDownTimer;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

class CodeCountDownTimer extends CountDownTimer{

		final AFRegistrationActivity activity;

		public CodeCountDownTimer(AFRegistrationActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
			
		}

		@Override
		public void onFinish() {
			activity.phoneCodeBtn.setText("获取验证码");
			activity.phoneCodeBtn.setEnabled(true);
			if(activity.phoneCodeBtn!=null){
				activity.phoneCodeReady = true;
				// Validity is checked again from the current text of the phone field rather than
				// reused from before the countdown.
				if(AFUtils.isMobileNum(activity.userNameEdit.getText().toString())){
					activity.phoneValid = true;
					activity.phoneCodeBtn.setBackgroundResource(R.drawable.yellow_corner);
					activity.phoneCodeBtn.setClickable(true);
				}else{
					activity.phoneValid = false;
					activity.phoneCodeBtn.setBackgroundResource(R.drawable.gray_corner);
					activity.phoneCodeBtn.setClickable(false);
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The first tick disables the button and clears phoneCodeReady, which stops
			// RegistrationPhoneTextWatcher from changing it.
			if(activity.phoneCodeBtn.isEnabled()){
				activity.phoneCodeReady = false;
				activity.phoneCodeBtn.setEnabled(false);
			}
			// Integer division drops the fraction, so 59,999 ms left shows as 59.
			activity.phoneCodeBtn.setText(String.valueOf((int)(millisUntilFinished/1000)));
		}}
