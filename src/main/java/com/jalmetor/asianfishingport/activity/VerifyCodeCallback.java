/*
 * Reports the result of a verification-code request on AFRegistrationActivity. Success only shows
 * a toast. Failure shows the message, cancels the countdown and puts the code button back to its
 * ready, clickable state.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class VerifyCodeCallback implements TaskCallback{

		final AFRegistrationActivity activity;

		VerifyCodeCallback(AFRegistrationActivity activity) {
			this.activity = activity;
		}
		
		public void showCodeSentToast(AsyncTask<?, ?, ?> task, Void result) {
			//验证码已发送
			AFUtils.showToast(activity.context, "验证码已发送请查看您的手机！");
		}

		@Override
		public void willStart(AsyncTask task) {
		}

		@Override
		public void onSuccess(AsyncTask task, Object result) {
			showCodeSentToast(task, (Void)result);
		}

		@Override
		public void onFailed(AsyncTask task, Throwable error, String msg) {
			AFUtils.showToast(activity.context, msg);
			activity.phoneCodeBtn.setText("获取验证码");
			activity.phoneCodeBtn.setEnabled(true);
			activity.cancelCountDown();
			activity.phoneCodeReady = true;
			// phoneValid is set true here without checking the number again, unlike
			// CodeCountDownTimer.onFinish.
			activity.phoneValid = true;
			activity.phoneCodeBtn.setBackgroundResource(R.drawable.yellow_corner);
			activity.phoneCodeBtn.setClickable(true);
		}}
