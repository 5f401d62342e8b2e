/*
 * Checks for an app update from the tab-4 screen. willStart shows checkingDialog, and on success
 * the server version is compared with the installed versionName. The package manager, package info
 * and dialog factory are created lazily and kept on the activity. A newer server version opens a
 * confirm dialog wired to UpdateConfirmListener and CancelUpdateListener; otherwise a
 * single-button dialog wired to DismissDialogListener says the app is current.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.UpdateBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * <pre>
 * 检查更新动作回调实现
 * </pre>
 */
class UpdateCheckCallback implements TaskCallback {
	final AFHostTab4Activity activity;

    UpdateCheckCallback(AFHostTab4Activity activity) {
        this.activity = activity;
    }

	@Override
	public void willStart(AsyncTask task) {
		activity.checkingDialog.show();
	}
	
	// 比较服务器版本与当前版本，弹出更新或已是最新版本的对话框
	public void checkVersionUpdate(AsyncTask<?, ?, ?> task, UpdateBean update) {
		activity.checkingDialog.dismiss();
		// A null reply or an empty version shows no dialog at all.
		if(update != null && !AFUtils.isEmpty(update.getVersion())) {
			
			if(activity.packageManager == null) {
				activity.packageManager = activity.getPackageManager();
			}
	
			if(activity.packageInfo == null) {
				try {
					activity.packageInfo = activity.packageManager.getPackageInfo(
							activity.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					// If the app's own package info can't be read, the check ends with no dialog.
					return;
				}
			}
			
			activity.appVersion = activity.packageInfo.versionName;
			
			if(activity.dialogFactory == null) {
				activity.dialogFactory = new AFDialogFactory(activity.context);
			}
	
			// Versions are compared part by part, numbers by value: "1.9" is older than "1.10". A
			// null appVersion always gets the "latest version" dialog.
			if(activity.appVersion != null && AFUtils.compareVersion(activity.appVersion, update.getVersion()) < 0) {
				activity.dialogFactory.createMakeSureDialog("版本更新", "您有新版本可以更新，最新版本号为"+update.getVersion(),
						"更新", "取消");
				// Both listeners keep this callback to reach the activity's dialog factory, and
				// the confirm listener also keeps update for its update URL.
				activity.dialogFactory.tv_ok.setOnClickListener(new UpdateConfirmListener(this, update));
				activity.dialogFactory.tv_no.setOnClickListener(new CancelUpdateListener(this));
			} else {
				activity.dialogFactory.createDialogSingleButton("版本更新", "您已经是最新版本！", "我知道了");
				activity.dialogFactory.singleButton.setOnClickListener(new DismissDialogListener(this));
			}
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable thr, String strMsg) {
		activity.checkingDialog.dismiss();
	}

	@Override
	public void onSuccess(AsyncTask task, Object response) {
		checkVersionUpdate(task, (UpdateBean) response);
	}
	
}
