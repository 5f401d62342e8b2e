/*
 * Reacts to the password-change task. willStart shows the activity's progress dialog, and both
 * outcomes dismiss it before a toast. Success shows a fixed confirmation and closes the activity;
 * failure shows the task's message and leaves the screen open for another try.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class ChangePasswordCallback implements TaskCallback {
	final ChangePasswordActivity activity;
	ChangePasswordCallback(ChangePasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void willStart(AsyncTask task) {
		activity.progDialog.show();
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		this.onPasswordChanged(task, (Void) result);
	}
	
	public void onPasswordChanged(AsyncTask<?, ?, ?> task, Void v){
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, "修改成功");
		activity.finish();
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error,
			String msg) {
		activity.progDialog.dismiss();
		AFUtils.showToast(activity.context, msg);
	}
}
