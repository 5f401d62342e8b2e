/*
 * Handles the task that resets the password on the forgot-password screen. willStart shows the
 * progress dialog and locks the head bar's right button. Success dismisses the dialog, saves the
 * new credentials and closes the screen. Failure dismisses the dialog, shows the message in a
 * toast and unlocks the button.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class ForgetPasswordResetCallback implements TaskCallback {
	final AFForgetPasswordActivity activity;
	ForgetPasswordResetCallback(AFForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		// The right button stays disabled while the request runs, which blocks repeat submits.
		// Only failure re-enables it, because success finishes the screen.
		activity.progressDialog.show();
		activity.headBar.setRightBtnClickable(false);
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		// The result is cast to Void and carries no value, so onPasswordReset ignores it and reads
		// phoneNum and password from the activity fields.
		this.onPasswordReset(task, (Void)result);
	}
	
	public void onPasswordReset(AsyncTask<?, ?, ?> task, Void result){
		activity.progressDialog.dismiss();
		// Logs the user out but stores the phone number and new password as the saved credentials.
		AFUtils.saveLogin(activity.context, false);
		AFUtils.saveUserName(activity.context, activity.phoneNum);
		AFUtils.savePass(activity.context, activity.password);
		AFUtils.showToast(activity.context,"密码重置成功请牢记密码");
		activity.finish();
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
		activity.headBar.setRightBtnClickable(true);
	}

}
