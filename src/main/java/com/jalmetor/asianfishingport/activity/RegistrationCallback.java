/*
 * Handles the reply of the registration step started from the tab-4 activity. refreshDialog is
 * shown while the task runs and dismissed on either outcome. On success, the string response is
 * passed unchanged to AFRegistrationActivity as the "isPhoneCode" extra; on failure, only the
 * error toast appears.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * <pre>
 * 注册动作回调实现
 * </pre>
 */
class RegistrationCallback implements TaskCallback {
	final AFHostTab4Activity activity;

    RegistrationCallback(AFHostTab4Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.refreshDialog.show();
	}
	
	/**
	 * <pre>
	 * 带着返回结果跳转到注册页面
	 * @param task
	 * @param response
	 * </pre>
	 */
	public void goToRegistration(AsyncTask<?, ?, ?> task, String response) {
		activity.refreshDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity.context, AFRegistrationActivity.class);
		// The reply is not parsed here; the registration screen interprets it.
		intent.putExtra("isPhoneCode", response);
		activity.startActivity(intent);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.refreshDialog.dismiss();
		AFUtils.showToast(activity.context, strMsg);
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		goToRegistration(task, (String) response);
	}
	
}
