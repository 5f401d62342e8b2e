/*
 * Drives the progress dialog and the outcome of an address change request for
 * ChangeAddressActivity. willStart shows the dialog, and both outcomes dismiss it. On success the
 * receiver refresh flag is saved, a success toast is shown and the screen closes. On failure the
 * server message is toasted and the screen stays open.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class ChangeAddressCallback implements TaskCallback{

		final ChangeAddressActivity activity;

		ChangeAddressCallback(ChangeAddressActivity activity) {
			this.activity = activity;
		}
		
		public void handleChangeSuccess(AsyncTask<?, ?, ?> task, Void result) {
			AFUtils.saveIsRefreshReceiver(activity.context, true);
			// The refresh flag is saved before the screen closes, so a later screen can read it.
			activity.progDialog.dismiss();
			AFUtils.showToast(activity.context, "修改成功");
			activity.finish();
		}

		@Override
		public void willStart(AsyncTask task) {
			activity.progDialog.show();
		}

		@Override
		public void onSuccess(AsyncTask task, Object result) {
			handleChangeSuccess(task, (Void)result);
		}

		@Override
		public void onFailed(AsyncTask task, Throwable error, String msg) {
			activity.progDialog.dismiss();
			AFUtils.showToast(activity.context, msg);
		}
		
	}
