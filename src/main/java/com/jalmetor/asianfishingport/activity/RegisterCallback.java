/*
 * Handles the registration request for AFRegistrationActivity. Before the request starts, the
 * keyboard is hidden, the progress dialog is shown and the head bar's right button becomes
 * unclickable. On failure the dialog closes, the message is toasted and the button works again. On
 * success the user is saved as logged in, with the returned ids and the entered user name. The
 * alarm is then scheduled and AFRegisterSuccessActivity opens.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalmetor.asianfishingport.bean.RegisterBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class RegisterCallback implements TaskCallback {

	final AFRegistrationActivity activity;

	RegisterCallback(AFRegistrationActivity activity) {
		this.activity = activity;
	}

	public void handleRegisterSuccess(AsyncTask<?, ?, ?> task,RegisterBean bean) {
		activity.progDialog.dismiss();
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.saveLogin(activity.context, true);
		AFUtils.saveUserId(activity.context, bean.getUid());
		AFUtils.saveCustomerId(activity.context, bean.getCustomer_id());
		AFUtils.saveUserName(activity.context, activity.userName);
		
		Intent intent = new Intent();
		intent.setClass(activity.context, AFRegisterSuccessActivity.class);
		intent.putExtra("key", "value");
		// The registration screen stays open, and the result comes back under
		// REGISTER_SUCCESS_REQUEST_CODE.
		activity.startActivityForResult(intent, AFVariableUtils.REGISTER_SUCCESS_REQUEST_CODE);
	}

	@Override
	public void willStart(AsyncTask task) {
		AFUtils.hideInput(activity.context);
		activity.progDialog.show();
		activity.headBar.setRightBtnClickable(false);
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {				
		handleRegisterSuccess(task, (RegisterBean)result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		activity.progDialog.dismiss();
		Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
		activity.headBar.setRightBtnClickable(true);
	}
	
}
